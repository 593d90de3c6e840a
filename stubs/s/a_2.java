/*
 * Stands in for AndroidX CardView's CardViewImpl (R8 name s.a_2): e updates the card's padding
 * from its content padding.
 */
package s;

import android.graphics.Rect;

public class a_2 {
    public void e(b_2 delegate) {
        Rect padding = delegate.card.q;
        delegate.card.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }
}
