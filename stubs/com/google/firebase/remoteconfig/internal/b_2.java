/*
 * Stands in for Remote Config's metadata client: fetch status kept in SharedPreferences, edited
 * under the lock b.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class b_2 {
    public final SharedPreferences a;
    public final Object b = new Object();

    public b_2(SharedPreferences a) {
        this.a = a;
    }
}
