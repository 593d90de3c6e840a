/*
 * Creates a new pointer entry from one row of the add dialog, then removes that dialog's window
 * and refreshes the menu's control buttons. Action 0 passes 0 as the JobEntry's first argument,
 * and any other action passes 3. The entry number is the current list size plus one, so three
 * existing entries give number 4.
 */
package app.ui2;

import android.view.View;

import app.pointer.JobEntry;
import app.pointer.PointerOverlayView;

public final class FlyMenuAddListener implements View.OnClickListener {
    public final int action;
    public final FlyMenu flyMenu;
    public final FlyMenuDialog row;

    public FlyMenuAddListener(FlyMenu flyMenu, FlyMenuDialog row, int action) {
        this.action = action;
        this.flyMenu = flyMenu;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                new JobEntry(0, PointerOverlayView.pointers.size() + 1, flyMenu.overlayParams);
                break;
            default:
                new JobEntry(3, PointerOverlayView.pointers.size() + 1, flyMenu.overlayParams);
                break;
        }
        row.windowManager.removeView(row);
        flyMenu.changeControlButtons(FlyMenu.runningScriptId != null);
    }
}
