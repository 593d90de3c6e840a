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

public class b_2 extends a_2 {
    /** The library version sent with each request. */
    public final String b;
    public final Context e;
    public final b2.f_2 f;
    public ServiceInterface f_4;
    /** Pending purchases enabled. */
    public final boolean i;
    /** The store takes extra parameters (exchangeBundles) with a details request. */
    public boolean l;
    /** The store serves subscriptions. */
    public boolean p;
    private final Handler c = new Handler(Looper.getMainLooper());

    public b_2(String version, boolean enablePendingPurchases, Context context, b2.f_2 listener) {
        this.b = version == null ? "4.0.0" : version;
        this.i = enablePendingPurchases;
        this.e = context;
        this.f = listener;
    }

    @Override
    public void d(b2.b_2 listener) {
        if (f_4 == null) {
            f_4 = new StoreService();
            l = true;
            p = true;
        }
        c.post(() -> listener.a(new b2.d_2(0, "")));
    }

    @Override
    public void c(b2.e_2 params, ActivityCallback listener) {
        ArrayList<SkuRecord> records = new ArrayList<>();
        for (String sku : params.b) {
            records.add(new SkuRecord(sku));
        }
        SkuQueryTask task = new SkuQueryTask(this, params.a, records, listener);
        c.post(() -> {
            try {
                task.call();
            } catch (Exception e) {
                BillingLog.warn("BillingClient", "querySkuDetailsAsync failed: " + e);
            }
        });
    }

    @Override
    public b2.d_2 a(Activity activity, b2.c_2 params) {
        String sku = params.a.b.optString("productId");
        b2.d_2 result = new b2.d_2(3, "The billing stand-in takes no payment for " + sku);
        BillingLog.debug("BillingClient", result.b);
        c.post(() -> f.a(result, new ArrayList<>()));
        return result;
    }

    @Override
    public List<Purchase> e(String skuType) {
        // Nothing is ever bought from the stand-in, so no subscription is active.
        return new ArrayList<>();
    }
}
