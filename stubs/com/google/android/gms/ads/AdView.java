/*
 * Plain stand-in for Google Mobile Ads' AdView (a banner): a view that loads and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad service is reached, so nothing loads. */
    public void loadAd(AdRequest request) {
    }
}
