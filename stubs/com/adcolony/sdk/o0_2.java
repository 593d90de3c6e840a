/*
 * Stand-in for the AdColony SDK's JSON helpers: put a string (e), an object (g) or an int (j).
 */
package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class o0_2 {
    public static void e(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void g(JSONObject json, String key, JSONObject value) {
        put(json, key, value);
    }

    public static void j(JSONObject json, String key, int value) {
        put(json, key, value);
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            android.util.Log.w("AdColony", "could not put " + key, e);
        }
    }
}
