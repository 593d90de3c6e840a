/*
 * Click handler shared by the touch list and the floating menu, where action picks the behaviour.
 * Action 0 edits an entry, 1 moves it one place down, 2 deletes it and renumbers the rest, and 3,
 * the only value the second constructor sets, adds a pointer job and closes a menu dialog. target
 * and data are stored as Object and cast per action, so each action depends on the constructor
 * that filled them.
 */
package app.ui2;

import android.view.View;

import app.model.TouchEntity;
import app.pointer.JobEntry;
import app.pointer.PointerOverlayView;

import java.util.Iterator;
import java.util.Objects;

public final class EntryClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Edit
            case 0: {
                ((EntryListPanel) target).editEntry((TouchEntity) data);
                break;
            }

            // Increase position number
            case 1: {
                final EntryListPanel panel = (EntryListPanel) target;
                final TouchEntity entry = (TouchEntity) data;
                Objects.requireNonNull(panel);

                // Mirror of the move-up case: it swaps numbers with the touch just after, so an
                // entry at 2 and a touch at 3 become 3 and 2.
                for (final TouchEntity touch : ScriptFormFragment.scriptEntity.touches) {
                    if (entry.position + 1 == touch.position) {
                        touch.position = touch.position - 1;
                        entry.position = entry.position + 1;
                        break;
                    }
                }
                panel.refresh();
                break;
            }

            // Delete
            case 2: {
                final EntryListPanel panel = (EntryListPanel) target;
                final TouchEntity entry = (TouchEntity) data;
                Objects.requireNonNull(panel);

                ScriptFormFragment.scriptEntity.touches.remove(entry);
                // Sorting before renumbering keeps the old relative order. Positions 1,2,3,4 with
                // 2 deleted become 1,3,4 and then 1,2,3, leaving no gap.
                ScriptFormFragment.scriptEntity.touches.sort(EntryOrderComparator.instance);

                // Renumber the remaining entries starting from 1
                int position = 1;
                final Iterator<TouchEntity> iterator = ScriptFormFragment.scriptEntity.touches.iterator();
                while (iterator.hasNext()) {
                    iterator.next().position = position;
                    position++;
                }
                panel.refresh();
                break;
            }

            // Add a new pointer job and close the dialog
            default: {
                final FlyMenu flyMenu = (FlyMenu) target;
                final FlyMenuDialog dialog = (FlyMenuDialog) data;
                final Integer runningScriptId = FlyMenu.runningScriptId;
                Objects.requireNonNull(flyMenu);

                // The new job's index is one past the current pointer count, for example 4 when
                // three pointers exist.
                new JobEntry(
                        2,
                        PointerOverlayView.pointers.size() + 1,
                        flyMenu.overlayParams
                );
                dialog.windowManager.removeView(dialog);
                // Resets the control buttons to match whether a script is currently running.
                flyMenu.changeControlButtons(FlyMenu.runningScriptId != null);
            }
        }
    }

    /**
     * action must be 0, 1 or 2 here, because any other value reaches the default branch, which
     * casts target to FlyMenu.
     */
    public EntryClickListener(final EntryListPanel entryListPanel, final TouchEntity entry, final int action) {
        this.action = action;
        this.target = entryListPanel;
        this.data = entry;
    }

    public EntryClickListener(final FlyMenu flyMenu, final FlyMenuDialog dialog) {
        this.action = 3;
        this.target = flyMenu;
        this.data = dialog;
    }
}
