/*
 * Ad SDK options as the JSON object that SetOptionsTask sends.
 */
package ad.view;

import org.json.JSONObject;

public class AppOptions {
    public JSONObject json = new JSONObject();
}
