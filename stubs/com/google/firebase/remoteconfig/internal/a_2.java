/*
 * Stands in for Remote Config's fetch handler: its metadata client and backoff table.
 */
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    /** Backoff steps in minutes after failed fetches. */
    public static final int[] j = {1, 2, 4, 8, 16, 32, 64, 128};

    public b_2 g;

    public a_2(b_2 g) {
        this.g = g;
    }

    /** Stands in for one fetch's response. */
    public static class a_3 {
    }
}
