/*
 * Stand-in for Play Billing's BillingClientImpl. It connects to StoreService, a local stand-in for
 * the store that serves the products of products.json; details queries run SkuQueryTask, and every
 * purchase and purchase query is answered as unpaid. Listeners are called on the main looper, after
 * the call that asked returns.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.SkuQueryTask;
import app.billing.SkuRecord;
import app.dispatch.ActivityCallback;
import app.ipc.BillingLog;
import app.ipc.ServiceInterface;

import java.util.ArrayList;
import java.util.List;

public class BillingClientImpl extends BillingClient {
    /** The library version sent with each request. */
    public final String version;
    public final Context context;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    public ServiceInterface service;
    /** Pending purchases enabled. */
    public final boolean enablePendingPurchases;
    /** The store takes extra parameters (exchangeBundles) with a details request. */
    public boolean extraParamsSupported;
    /** The store serves subscriptions. */
    public boolean subscriptionsSupported;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.version = version == null ? "4.0.0" : version;
        this.enablePendingPurchases = enablePendingPurchases;
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        if (service == null) {
            service = new StoreService();
            extraParamsSupported = true;
            subscriptionsSupported = true;
        }
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(0, "")));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, ActivityCallback listener) {
        ArrayList<SkuRecord> records = new ArrayList<>();
        for (String sku : params.skusList) {
            records.add(new SkuRecord(sku));
        }
        SkuQueryTask task = new SkuQueryTask(this, params.skuType, records, listener);
        mainHandler.post(() -> {
            try {
                task.call();
            } catch (Exception e) {
                BillingLog.warn("BillingClient", "querySkuDetailsAsync failed: " + e);
            }
        });
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.parsedJson.optString("productId");
        BillingResult result = new BillingResult(3, "The billing stand-in takes no payment for " + sku);
        BillingLog.debug("BillingClient", result.debugMessage);
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, new ArrayList<>()));
        return result;
    }

    @Override
    public List<Purchase> queryPurchases(String skuType) {
        // Nothing is ever bought from the stand-in, so no subscription is active.
        return new ArrayList<>();
    }
}
