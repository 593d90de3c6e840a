/*
 * Stand-in for the AdColony SDK's ad container view: its container id v, module id w, ad session
 * id x, and G, set when touches must not change the controller's current ad view.
 */
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    public int v, w;
    public String x;
    public boolean G;

    public h_2(Context context) {
        super(context);
    }
}
