/*
 * Stand-in for the AdColony SDK's ad view. It shows nothing: it holds the ad id p from its
 * message, an empty container m, and the web view u, which stays null since no ad loads.
 */
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import ad.view.AdListenerBase;

public class b_2 extends FrameLayout {
    public c1_2 u;
    public String p;
    public h_2 m;
    public r_2 omidManager;

    public b_2(Context context, g_2 message, AdListenerBase listener) {
        super(context);
        p = message.b.optString("id");
        m = new h_2(context);
        m.x = p;
        addView(m);
    }

    public void setOmidManager(r_2 manager) {
        omidManager = manager;
    }

    public c1_2 getWebView() {
        return u;
    }
}
