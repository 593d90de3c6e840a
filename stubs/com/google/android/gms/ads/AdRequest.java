/*
 * Plain stand-in for Google Mobile Ads' AdRequest, made from its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
