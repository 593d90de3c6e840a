/*
 * Background check enqueued by MainActivity: asks the billing client for the active subscriptions
 * and stores in the global setting whether the user has one (removePublicity), which hides the
 * ads and the buy button. The row is read once on this service's worker thread.
 */
package com.pritano.clickforme.android.service;

import android.content.Context;
import android.content.Intent;

import app.data.AppDatabase;
import app.data.PremiumStatusProvider;
import app.model.GlobalSettingEntity;

import com.android.billingclient.api.BillingClientImpl;
import com.pritano.clickforme.android.view.PurchaseActivity;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import androidx.core.app.JobIntentService;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class CheckPaymentService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        Context context = getApplicationContext();
        BillingClientImpl client = new BillingClientImpl(null, true, context, PurchaseActivity.purchaseListener);
        // The connection answers on the main thread; this worker waits for its response code.
        BlockingQueue<Integer> connection = new ArrayBlockingQueue<>(1);
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                connection.offer(billingResult.responseCode);
            }

            @Override
            public void onBillingServiceDisconnected() {
                connection.offer(-1);
            }
        });
        try {
            if (connection.take() != 0) {
                return;
            }
        } catch (InterruptedException e) {
            return;
        }
        boolean paid = !client.queryPurchases("subs").isEmpty();
        PremiumStatusProvider provider = PremiumStatusProvider.getInstance(context);
        GlobalSettingEntity setting = AppDatabase.instance.globalSettingDao().getSetting();
        if (setting != null && setting.removePublicity != paid) {
            setting.removePublicity = paid;
            provider.saveGlobalSettings(setting);
        }
    }
}
