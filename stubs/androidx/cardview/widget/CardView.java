/*
 * Stands in for AndroidX's CardView as a FrameLayout, white unless the layout gives a background:
 * q is the content padding, which u applies to the card through its delegate s.
 */
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public static final s.a_2 u = new s.a_2();
    public final Rect q = new Rect();
    public final s.b_2 s = new s.b_2(this);

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        q.set(left, top, right, bottom);
        u.e(s);
    }
}
