/*
 * Stand-in for Play Billing's BillingFlowParams: the product a purchase is started for, built by
 * its Builder.
 */
package com.android.billingclient.api;

public final class BillingFlowParams {
    public final SkuDetails skuDetails;

    BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static final class Builder {
        public SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
