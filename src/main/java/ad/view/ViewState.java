/*
 * Holds ready and finished flags plus a JSON payload that starts as an empty object rather than
 * null.
 */
package ad.view;

import org.json.JSONObject;

public class ViewState {
    public boolean isReady, isFinished;
    public JSONObject data;

    public ViewState() {
        data = new JSONObject();

    }
}
