/*
 * Click handler for a row of the touch list. Type 0 moves the entry one place up by swapping
 * position numbers with its predecessor in the shared script bundle, and any other type hands the
 * entry to the panel's editEntry.
 */
package app.ui2;

import android.view.View;

import app.model.TouchEntity;

import java.util.Objects;

public final class EntryActionListener implements View.OnClickListener {
    public final int type;
    public final EntryListPanel panel;
    public final TouchEntity entry;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                final EntryListPanel panel = this.panel;
                final TouchEntity entry = this.entry;
                Objects.requireNonNull(panel);

                for (final TouchEntity touch : ScriptFormFragment.scriptEntity.touches) {
                    // Looks for the touch holding the number just before this entry's, so an entry
                    // at 3 and a touch at 2 become 2 and 3. If none matches, nothing moves, but
                    // the panel is still redrawn and re-sorted.
                    if (entry.position - 1 == touch.position) {
                        touch.position = touch.position + 1;
                        entry.position = entry.position - 1;
                        break;
                    }
                }
                panel.refresh();
                break;
            }

            default: {
                this.panel.editEntry(this.entry);
            }
        }
    }

    public EntryActionListener(final EntryListPanel entryListPanel, final TouchEntity entry, final int type) {
        this.type = type;

        this.panel = entryListPanel;
        this.entry = entry;
    }
}
