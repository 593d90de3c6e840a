/*
 * Stands in for AndroidX CardView's CardViewDelegate: the card a CardViewImpl works on.
 */
package androidx.cardview.widget;

public class CardViewDelegate {
    public final CardView card;

    public CardViewDelegate(CardView card) {
        this.card = card;
    }
}
