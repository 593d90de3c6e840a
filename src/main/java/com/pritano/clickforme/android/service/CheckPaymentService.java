/*
 * Background check enqueued by MainActivity: asks the billing client for the active subscriptions
 * and stores in the global setting whether the user has one (removePublicity), which hides the
 * ads and the buy button.
 */
package com.pritano.clickforme.android.service;

import android.content.Context;
import android.content.Intent;

import app.data.PremiumStatusProvider;
import app.model.GlobalSettingEntity;

import com.android.billingclient.api.b_2;
import com.pritano.clickforme.android.view.PurchaseActivity;

public class CheckPaymentService extends c0.f_2 {

    @Override
    protected void d(Intent intent) {
        Context context = getApplicationContext();
        b_2 client = new b_2(null, true, context, PurchaseActivity.purchaseListener);
        client.d(new b2.b_2() {
            @Override
            public void a(b2.d_2 billingResult) {
                if (billingResult.a != 0) {
                    return;
                }
                boolean paid = !client.e("subs").isEmpty();
                PremiumStatusProvider provider = PremiumStatusProvider.getInstance(context);
                // Saving gives the observer the stored setting again, which then already matches.
                provider.getGlobalSettings().d(context, new x0.h_2<GlobalSettingEntity>() {
                    @Override
                    public void c(GlobalSettingEntity setting) {
                        if (setting != null && setting.removePublicity != paid) {
                            setting.removePublicity = paid;
                            provider.saveGlobalSettings(setting);
                        }
                    }
                });
            }

            @Override
            public void b() {
            }
        });
    }
}
