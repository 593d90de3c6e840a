/*
 * On click of the add card or its image, clears the shared EntryListPanel.editing flag. Nothing is
 * redrawn here, so the add card only disappears at the panel's next refresh.
 */
package app.ui2;

import android.view.View;

public final class HideAddButtonListener implements View.OnClickListener {
    public final static HideAddButtonListener instance = new HideAddButtonListener();

    @Override
    public final void onClick(View view) {
        EntryListPanel.editing = false;
    }
}
