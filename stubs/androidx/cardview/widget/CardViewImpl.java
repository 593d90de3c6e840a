/*
 * Stands in for AndroidX CardView's CardViewImpl: updatePadding updates the card's padding from its
 * content padding.
 */
package androidx.cardview.widget;

import android.graphics.Rect;

public class CardViewImpl {
    public void updatePadding(CardViewDelegate delegate) {
        Rect padding = delegate.card.mContentPadding;
        delegate.card.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }
}
