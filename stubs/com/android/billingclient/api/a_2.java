/*
 * Stand-in for Play Billing's BillingClient: connect (d), query product details (c), start a
 * purchase (a) and list the active purchases of a type (e). b_2 is the one implementation.
 */
package com.android.billingclient.api;

import android.app.Activity;

import app.dispatch.ActivityCallback;

import java.util.List;

public abstract class a_2 {
    public abstract b2.d_2 a(Activity activity, b2.c_2 params);

    public abstract void c(b2.e_2 params, ActivityCallback listener);

    public abstract void d(b2.b_2 listener);

    public abstract List<Purchase> e(String skuType);
}
