/*
 * Stand-in for the AdColony SDK's static holder: the current context and the one controller.
 */
package com.adcolony.sdk;

import android.content.Context;

public class f_2 {
    public static Context a;
    static o_2 controller;

    public static synchronized o_2 d() {
        if (controller == null) {
            controller = new o_2();
        }
        return controller;
    }
}
