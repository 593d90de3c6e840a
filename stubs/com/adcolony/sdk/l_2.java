/*
 * Stand-in for the AdColony SDK's message channel of one module: d() sends a message on the bus.
 */
package com.adcolony.sdk;

import org.json.JSONObject;

public class l_2 {
    public int module;

    public void d(String type, JSONObject payload) {
        new g_2(type, module, payload).b();
    }
}
