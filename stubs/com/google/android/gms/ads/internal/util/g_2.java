/*
 * Stand-in for Google Mobile Ads' utilities: b() gives the label put before a marked headline.
 */
package com.google.android.gms.ads.internal.util;

public class g_2 {
    public static String b() {
        return "Ad";
    }
}
