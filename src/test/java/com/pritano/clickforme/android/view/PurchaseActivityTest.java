/*
 * The purchase screen on the billing stand-in: prices from its product data, purchases that end
 * unpaid, and the error when a product's details are missing.
 */
package com.pritano.clickforme.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.data.AppDatabase;
import app.util.AppState;

import com.pritano.clickforme.android.AndroidHost;
import com.pritano.clickforme.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    private PurchaseActivity screen;

    @Before
    public void open() {
        // The billing client is a static field, so it is cleared here to keep one test's client
        // from carrying into the next.
        PurchaseActivity.billingClient = null;
        AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_active_buy_button).performClick();
        // The purchase screen is built from the intent that the main screen's buy button started,
        // so it gets whatever that intent carries.
        screen = Robolectric.buildActivity(PurchaseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Lets pending work run before each test, so the loading view and the prices are settled
        // when the tests read them.
        AndroidHost.idle();
        // Services started while the screens opened are dropped, so the service check after the
        // purchases sees only what the clicks started.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachPriceAndItsMonthlyShare() {
        assertEquals(View.GONE, screen.findViewById(R.id.purchase_loading).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.purchase_card_12).getVisibility());
        // Each monthly share is the total divided by the card's months: 4.50 / 3 = 1.50, 7.80 / 6
        // = 1.30, 12.00 / 12 = 1.00. The one-month card shows its total twice.
        assertEquals("$1.99 $1.99", text(R.id.purchase_price_total_1) + " " + text(R.id.purchase_price_month_1));
        assertEquals("$4.50 $1.50", text(R.id.purchase_price_total_3) + " " + text(R.id.purchase_price_month_3));
        assertEquals("$7.80 $1.30", text(R.id.purchase_price_total_6) + " " + text(R.id.purchase_price_month_6));
        assertEquals("$12.00 $1.00", text(R.id.purchase_price_total_12) + " " + text(R.id.purchase_price_month_12));
    }

    @Test
    public void eachButtonBuysItsCardAndLeavesUnpaid() {
        // The buttons and products arrays run in parallel: the i-th button must ask for the i-th
        // product id.
        int[] buttons = {R.id.purchase_button_1, R.id.purchase_button_3, R.id.purchase_button_6, R.id.purchase_button_12};
        String[] products = {"1m_0.1", "3m_0.1", "6m_0.1", "12m_0.1"};
        for (int i = 0; i < buttons.length; i++) {
            // Clearing the log each round makes the match below belong to this click alone.
            ShadowLog.clear();
            screen.findViewById(buttons[i]).performClick();
            AndroidHost.idle();
            String product = products[i];
            // The billing client logs a line ending in the product id it was asked to buy. The
            // product id doubles as the failure message.
            assertTrue(product, ShadowLog.getLogsForTag("BillingClient").stream().anyMatch(log -> log.msg.endsWith(" " + product)));
        }
        // Purchases that end unpaid must not raise an error dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Only a purchase that went through starts the payment check.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void buttonWithoutDetailsShowsNotConnected() {
        // The six-month product's details are static; clearing them leaves its button with nothing
        // to buy.
        PurchaseActivity.sku6Months = null;
        screen.findViewById(R.id.purchase_button_6).performClick();
        assertEquals(screen.getText(R.string.general_error_not_connected), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
