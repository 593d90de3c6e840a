/*
 * Click listener for an EntryListPanel row that passes the row's TouchEntity to
 * presenter.editEntry. Every mode, 0 or any other, makes that same call.
 */
package app.ui2;

import android.view.View;

import app.model.TouchEntity;

public final class ItemActionClickListener implements View.OnClickListener {
    public final EntryListPanel presenter;
    public final TouchEntity item;
    /**
     * Stored from the constructor, but both onClick branches call editEntry with item whatever its
     * value.
     */
    public final int mode;

    public ItemActionClickListener(EntryListPanel presenter, TouchEntity item, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                presenter.editEntry(item);
                break;
            }
            default: {
                presenter.editEntry(item);
                break;
            }
        }
    }
}
