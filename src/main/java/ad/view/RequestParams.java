/*
 * Keeps only the zone identifier of a request, in name.
 */
package ad.view;

public class RequestParams
{
    public RequestParams(String application_id, String zone_id, int w, boolean h)
    {
        this.name = zone_id;
    }

    public String name;
}
