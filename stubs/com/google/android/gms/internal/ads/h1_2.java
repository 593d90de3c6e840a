/*
 * Stand-in for Google Mobile Ads' native ad loader that hands out the template task; it loads nothing.
 */
package com.google.android.gms.internal.ads;

public class h1_2 {
}
