/*
 * Callback contract for a load: start, JSON response, finish and status.
 */
package ad.view;

import org.json.JSONObject;

public interface LoadCallback
{
    void onStart();

    void onResponse(JSONObject data);

    void onFinish();

    int getStatus();
}
