/*
 * Stand-in for the AdColony SDK's dialog state: the alert dialog now shown, if any.
 */
package com.adcolony.sdk;

import android.app.AlertDialog;

public class y_2 {
    public AlertDialog b;
}
