/*
 * Plain stand-in for Google Mobile Ads' FullScreenContentCallback: told when the ad is dismissed.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
