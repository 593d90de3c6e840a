/*
 * Runs the subscription purchase screen. On first use it creates a shared static billing client
 * from AppState.activity and PurchaseConstants as the listener, then starts a connection.
 * When the connection result passes the check, it asks for details of four subscription ids, with
 * an ActivityCallback receiving them. The four purchase buttons are bound to PurchaseItemListener
 * or PurchaseItemAltListener with index 0 or 1.
 */
package com.pritano.clickforme.android.view;

import android.os.Bundle;
import android.widget.Button;

import app.dispatch.ActivityCallback;
import app.dispatch.ErrorReporter;
import app.ui2.PurchaseItemAltListener;
import app.ui2.PurchaseItemListener;
import app.util.AppState;
import app.util.PurchaseConstants;

import com.android.billingclient.api.SkuDetails;
import com.pritano.clickforme.android.R;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;

public class PurchaseActivity extends AppCompatActivity {

    /**
     * Static and created lazily, so it is reused across instances. It is reset to null on a
     * disconnect or on an exception in the result handler, which makes the next onCreate build a
     * new one.
     */
    public static BillingClient billingClient;

    public static final PurchaseConstants purchaseListener = new PurchaseConstants();
    /**
     * Static fields for four durations; no code here assigns them.
     */
    public static SkuDetails sku1Month;
    public static SkuDetails sku3Months;
    public static SkuDetails sku6Months;
    public static SkuDetails sku12Months;

    /**
     * The connection listener the screen hands the client; the details query gets it back through
     * its ActivityCallback to fill this activity's prices.
     */
    public abstract static class PriceTextUpdater implements BillingClientStateListener {
        public final PurchaseActivity activity;

        public PriceTextUpdater(PurchaseActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_activity);
        // Building the client requires an active activity. If AppState has none, onCreate throws
        // instead of passing a null context.
        if (billingClient == null) {
            AppCompatActivity context = AppState.activity;
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            billingClient = new BillingClientImpl(null, true, context, purchaseListener);
        }
        // The connection call runs every time the screen is created, even when an existing client
        // is reused.
        billingClient.startConnection(new PriceTextUpdater(this) {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                try {
                    // The details query runs only when the result is non-null and its response
                    // code is 0; any other result is silently ignored.
                    if (billingResult != null && billingResult.responseCode == 0) {
                        List<String> skuList = new ArrayList<>();
                        skuList.add("1m_0.1");
                        skuList.add("3m_0.1");
                        skuList.add("6m_0.1");
                        skuList.add("12m_0.1");
                        SkuDetailsParams skuParams = new SkuDetailsParams();
                        skuParams.skuType = "subs";
                        // The params get their own copy of the id list.
                        skuParams.skusList = new ArrayList<>(skuList);
                        billingClient.querySkuDetailsAsync(skuParams, new ActivityCallback(this));
                    }
                }catch (Exception exception){
                    // The recorded key notes whether the client was already null when the
                    // exception happened; the client is then dropped so that a later creation
                    // rebuilds it.
                    ErrorReporter.recordException(exception).setCustomKey("PurchaseActivity-onCreate-billingClient==null",billingClient == null);
                    billingClient = null;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                billingClient = null;
            }
        });
        ((Button) findViewById(R.id.purchase_button_1)).setOnClickListener(new PurchaseItemAltListener(PurchaseActivity.this, 1));
        ((Button) findViewById(R.id.purchase_button_3)).setOnClickListener(new PurchaseItemListener(PurchaseActivity.this, 0));
        ((Button) findViewById(R.id.purchase_button_6)).setOnClickListener(new PurchaseItemListener(PurchaseActivity.this, 1));
        ((Button) findViewById(R.id.purchase_button_12)).setOnClickListener(new PurchaseItemAltListener(PurchaseActivity.this, 0));
    }
}
