/*
 * Creates a new pointer entry from one row of the add dialog, then removes that dialog window and
 * refreshes the control buttons by whether a script is selected. Action 0 passes 1 as the
 * JobEntry's first argument, and any other action passes 4. The entry number is the list size plus
 * one, so two existing entries give number 3.
 */
package app.ui2;

import android.view.View;

import app.pointer.JobEntry;
import app.pointer.PointerOverlayView;

public final class FlyMenuAddOtherListener implements View.OnClickListener {
    public final int action;
    public final FlyMenu flyMenu;
    public final FlyMenuDialog row;

    public FlyMenuAddOtherListener(FlyMenu flyMenu, FlyMenuDialog row, int action) {
        this.action = action;
        this.flyMenu = flyMenu;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                new JobEntry(1, PointerOverlayView.pointers.size() + 1, flyMenu.overlayParams);
                break;
            default:
                new JobEntry(4, PointerOverlayView.pointers.size() + 1, flyMenu.overlayParams);
                break;
        }
        row.windowManager.removeView(row);
        flyMenu.changeControlButtons(FlyMenu.runningScriptId != null);
    }
}
