/*
 * The purchases listener that PurchaseActivity hands the billing client. A purchase that went
 * through starts the payment check again, which stores the new status; any other result leaves it
 * as it is.
 */
package app.util;

import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.pritano.clickforme.android.service.CheckPaymentService;

import java.util.List;
import androidx.core.app.JobIntentService;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class PurchaseConstants implements PurchasesUpdatedListener {

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.responseCode == 0 && purchases != null && !purchases.isEmpty() && AppState.activity != null) {
            JobIntentService.enqueueWork(AppState.activity, CheckPaymentService.class, 5, new Intent(AppState.activity, CheckPaymentService.class));
        }
    }
}
