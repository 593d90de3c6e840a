/*
 * Stand-in for Play Billing's SkuDetails: one product as the store describes it, kept as its JSON
 * text and the parsed object.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String originalJson;
    public final JSONObject parsedJson;

    public SkuDetails(String json) throws JSONException {
        this.originalJson = json;
        this.parsedJson = new JSONObject(json);
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
