/*
 * Stand-in for the AdColony SDK's message: a type, a module id and a JSON payload; b() sends it to
 * the controller's handlers, a() builds the reply (type "reply") to send back.
 */
package com.adcolony.sdk;

import org.json.JSONObject;

public class g_2 {
    public final String type;
    public final int module;
    public final JSONObject b;

    public g_2(String type, int module, JSONObject b) {
        this.type = type;
        this.module = module;
        this.b = b;
    }

    public g_2 a(JSONObject reply) {
        return new g_2("reply", module, reply);
    }

    public void b() {
        f_2.d().send(this);
    }
}
