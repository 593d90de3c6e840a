/*
 * Stand-in for the AdColony SDK's full-screen ad view activity; f() closes it.
 */
package com.adcolony.sdk;

import android.app.Activity;

public class AdColonyAdViewActivity extends Activity {
    public void f() {
        finish();
    }
}
