/*
 * Stand-in for Play Billing's Purchase: one purchase as the store reports it, kept as JSON text.
 * The billing stand-in never makes one.
 */
package com.android.billingclient.api;

public class Purchase {
    public final String originalJson;

    public Purchase(String json) {
        this.originalJson = json;
    }
}
