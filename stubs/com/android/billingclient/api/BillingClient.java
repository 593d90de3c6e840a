/*
 * Stand-in for Play Billing's BillingClient: connect, query product details, start a purchase and
 * list the active purchases of a type. BillingClientImpl is the one implementation.
 */
package com.android.billingclient.api;

import android.app.Activity;

import app.dispatch.ActivityCallback;

import java.util.List;

public abstract class BillingClient {
    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, ActivityCallback listener);

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract List<Purchase> queryPurchases(String skuType);
}
