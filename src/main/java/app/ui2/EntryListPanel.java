/*
 * Vertical panel that lists the touches of the shared ScriptFormFragment.scriptEntity. refresh rebuilds
 * the whole view from that list every time: it clears all children, sorts the touches by position,
 * adds an add card at the top while the static editing flag is set, and then passes each touch to
 * an EntityConsumer bound to this panel. Move and delete handlers change position numbers and then
 * call refresh to show the new order.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.pritano.clickforme.android.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.model.EntityConsumer;
import app.model.TouchEntity;
import app.ui.DpPaddedLayout;
import app.util.ViewUtils;

@SuppressLint("ViewConstructor")
public class EntryListPanel extends DpPaddedLayout {
    /**
     * Shared by every panel. The add listeners clear it, but the card is only dropped at the next
     * refresh.
     */
    public static boolean editing = false;

    public EntryListPanel(BaseActivity context) {
        super(context);

        this.owner = context;
        this.setLayoutParams(ViewUtils.createLayoutParams(1));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(ViewUtils.createLayoutParams(1));
        this.setPadding(16, 16, 16, 16);
        this.setBackgroundColor(this.getContext().getColor(R.color.principal_gray_color));

        // Creates a missing touch list so that refresh, which dereferences it, can run. Without a
        // bundle, the panel stays empty and refresh is not called.
        if (ScriptFormFragment.scriptEntity != null && ScriptFormFragment.scriptEntity.touches == null) {
            ScriptFormFragment.scriptEntity.touches = new ArrayList<>();
        }
        if (ScriptFormFragment.scriptEntity != null) {
            this.refresh();
        }
    }

    /**
     * Builds a card holding an add image aligned to the end. Clicking either the card or the image
     * clears editing.
     */
    public final void addAddButton() {
        final CardView cardView = new CardView(owner, null);
        final FrameLayout.LayoutParams cardParams = ViewUtils.createLayoutParams(2);
        cardParams.setMargins(
                0,
                0,
                0,
                ViewUtils.dpToPx(owner, 10)
        );
        cardView.setLayoutParams(cardParams);
        cardView.setContentPadding(
                ViewUtils.dpToPx(owner, 3),
                ViewUtils.dpToPx(owner, 5),
                ViewUtils.dpToPx(owner, 3),
                ViewUtils.dpToPx(owner, 6)
        );
        cardView.setOnClickListener(HideAddButtonListener.instance);

        final ImageView addButton = new ImageView(owner);
        final FrameLayout.LayoutParams addButtonParams = ViewUtils.createLayoutParams(4);
        addButtonParams.width = ViewUtils.dpToPx(owner, 40);
        addButtonParams.height = ViewUtils.dpToPx(owner, 38);
        addButtonParams.gravity = Gravity.END;
        addButton.setLayoutParams(addButtonParams);
        addButton.setImageResource(R.drawable.fly_menu_add_button);
        addButton.setBackgroundColor(getContext().getColor(R.color.principal_white_color));
        addButton.setColorFilter(getContext().getColor(R.color.principal_black_color));
        addButton.setOnClickListener(HideAddButtonListener.instance);
        cardView.addView(addButton);

        this.addView(cardView);
    }

    public void refresh() {
        this.removeAllViews();
        // Sorting here means callers that only change position numbers still get the new order on
        // screen.
        ScriptFormFragment.scriptEntity.touches.sort(EntryOrderComparator.instance);

        if (editing) {
            this.addAddButton();
        }
        ScriptFormFragment.scriptEntity.touches.forEach(
                new EntityConsumer(this)
        );
    }

    /**
     * Only prints the entry to standard output; neither the entry nor the view changes.
     */
    public final void editEntry(final TouchEntity entry) {
        System.out.println("Edit " + entry);
    }
}
