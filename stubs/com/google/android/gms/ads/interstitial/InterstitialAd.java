/*
 * Plain stand-in for Google Mobile Ads' InterstitialAd: no ad service is reached, so load never
 * hands an ad on and none is ever shown.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import java.util.function.Consumer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    public static void load(Context context, AdRequest request, Consumer<InterstitialAd> onLoaded) {
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, Object listener);
}
