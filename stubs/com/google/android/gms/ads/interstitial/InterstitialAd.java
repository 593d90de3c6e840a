/*
 * Plain stand-in for Google Mobile Ads' InterstitialAd: no ad service is reached, so load never
 * hands an ad on and none is ever shown.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import java.util.function.Consumer;

public abstract class InterstitialAd {
    public static void load(Context context, b3.e_2 request, Consumer<InterstitialAd> onLoaded) {
    }

    /** setFullScreenContentCallback. */
    public abstract void a(b3.i_2 callback);

    /** show. */
    public abstract void b(Activity activity, Object listener);
}
