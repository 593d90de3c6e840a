/*
 * Attached to the add image itself, with the same effect as the card's listener: a click clears
 * EntryListPanel.editing without any redraw.
 */
package app.ui2;

import android.view.View;

public final class HideAddButtonListener2 implements View.OnClickListener {
    public final static HideAddButtonListener2 instance = new HideAddButtonListener2();

    @Override
    public final void onClick(View view) {
        EntryListPanel.editing = false;
    }
}
