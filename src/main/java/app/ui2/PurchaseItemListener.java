/*
 * Starts a purchase for one subscription product chosen by the variant: 0 uses
 * PurchaseActivity.sku3Months and any other value uses sku6Months. The matching SkuDetails is
 * passed to a new BillingFlowParams.Builder instance. The result goes with AppState.activity to
 * PurchaseActivity.billingClient. If the billing client or the product details are still null, a
 * "not connected" error dialog is shown instead.
 */
package app.ui2;

import android.view.View;

import app.util.AppState;
import app.util.DialogUtils;
import com.android.billingclient.api.SkuDetails;
import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.view.PurchaseActivity;
import com.android.billingclient.api.BillingFlowParams;

public final class PurchaseItemListener implements View.OnClickListener {
    public final int variant;
    public final PurchaseActivity activity;

    public PurchaseItemListener(PurchaseActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (variant == 0) {
            if (PurchaseActivity.billingClient != null) {
                SkuDetails temp = PurchaseActivity.sku3Months;
                if (temp != null) {
                    BillingFlowParams.Builder sku = new BillingFlowParams.Builder();
                    sku.setSkuDetails(temp);
                    BillingFlowParams flowParams = sku.build();
                    PurchaseActivity.billingClient.launchBillingFlow(AppState.activity, flowParams);
                    // Returning right after the billing call leaves the error dialog only for the
                    // case where the client or the details are null.
                    return;
                }
            }
            DialogUtils.showMessageDialog(activity, R.string.general_dialog_title_error, R.string.general_error_not_connected);
        } else {
            if (PurchaseActivity.billingClient != null) {
                SkuDetails temp = PurchaseActivity.sku6Months;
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
