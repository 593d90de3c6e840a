/*
 * Stand-in for Play Billing's PurchasesUpdatedListener: told the result of a purchase and the
 * purchases it made.
 */
package b2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface f_2 {
    void a(d_2 billingResult, List<Purchase> purchases);
}
