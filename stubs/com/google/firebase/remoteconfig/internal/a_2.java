/*
 * Stands in for Remote Config's fetch handler: its metadata client.
 */
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public b_2 g;

    public a_2(b_2 g) {
        this.g = g;
    }

    /** Stands in for one fetch's response. */
    public static class a_3 {
    }
}
