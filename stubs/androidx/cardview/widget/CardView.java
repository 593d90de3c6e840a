/*
 * Stands in for AndroidX's CardView as a FrameLayout, white unless the layout gives a background:
 * mContentPadding is the content padding, which IMPL applies to the card through its
 * mCardViewDelegate.
 */
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public static final CardViewImpl IMPL = new CardViewImpl();
    public final Rect mContentPadding = new Rect();
    public final CardViewDelegate mCardViewDelegate = new CardViewDelegate(this);

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        mContentPadding.set(left, top, right, bottom);
        IMPL.updatePadding(mCardViewDelegate);
    }
}
