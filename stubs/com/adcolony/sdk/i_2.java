/*
 * Stand-in for the AdColony SDK's ad session manager: the ad views by id, and a() to tear down a
 * container.
 */
package com.adcolony.sdk;

import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class i_2 {
    public final Map<String, b_2> d = Collections.synchronizedMap(new HashMap<>());

    public void a(h_2 container) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
