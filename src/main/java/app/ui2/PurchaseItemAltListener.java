/*
 * Starts a purchase for one subscription product chosen by the variant: 0 uses
 * PurchaseActivity.sku12Months and any other value uses sku1Month. The SkuDetails is passed to a
 * new BillingFlowParams.Builder instance. The result goes with AppState.activity to
 * PurchaseActivity.billingClient. A null billing client or null product details leads to a "not
 * connected" error dialog instead.
 */
package app.ui2;

import android.view.View;

import app.util.AppState;
import app.util.DialogUtils;
import com.android.billingclient.api.SkuDetails;
import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.view.PurchaseActivity;
import com.android.billingclient.api.BillingFlowParams;

public final class PurchaseItemAltListener implements View.OnClickListener {
    public final int variant;
    public final PurchaseActivity activity;

    public PurchaseItemAltListener(PurchaseActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (variant == 0) {
            if (PurchaseActivity.billingClient != null) {
                SkuDetails temp = PurchaseActivity.sku12Months;
                if (temp != null) {
                    BillingFlowParams.Builder sku = new BillingFlowParams.Builder();
                    sku.setSkuDetails(temp);
                    BillingFlowParams flowParams = sku.build();
                    PurchaseActivity.billingClient.launchBillingFlow(AppState.activity, flowParams);
                    // The early return keeps the error dialog for the case where either static is
                    // still null.
                    return;
                }
            }
            DialogUtils.showMessageDialog(activity, R.string.general_dialog_title_error, R.string.general_error_not_connected);
        } else {
            if (PurchaseActivity.billingClient != null) {
                SkuDetails temp = PurchaseActivity.sku1Month;
                if (temp != null) {
                    BillingFlowParams.Builder sku = new BillingFlowParams.Builder();
                    sku.setSkuDetails(temp);
                    BillingFlowParams flowParams = sku.build();
                    PurchaseActivity.billingClient.launchBillingFlow(AppState.activity, flowParams);
                    return;
                }
            }
            DialogUtils.showMessageDialog(activity, R.string.general_dialog_title_error, R.string.general_error_not_connected);
        }
    }
}
