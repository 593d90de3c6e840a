/*
 * Stands in for AndroidX CardView's CardViewDelegate (R8 name s.b_2): the card a CardViewImpl
 * works on.
 */
package s;

import androidx.cardview.widget.CardView;

public class b_2 {
    public final CardView card;

    public b_2(CardView card) {
        this.card = card;
    }
}
