/*
 * Stand-in for Play Billing's BillingFlowParams: the product a purchase is started for, built by
 * the builder a_2.
 */
package b2;

import com.android.billingclient.api.SkuDetails;

public final class c_2 {
    public final SkuDetails a;

    c_2(SkuDetails skuDetails) {
        this.a = skuDetails;
    }

    public static final class a_2 {
        public SkuDetails a;

        public a_2 b(SkuDetails skuDetails) {
            this.a = skuDetails;
            return this;
        }

        public c_2 a() {
            return new c_2(a);
        }
    }
}
