/*
 * Click handler for the touch-editing dialog. Type 0 opens a time editor for the touch duration,
 * capped at 60000, and type 1 opens one for the repeat interval with no upper limit. Any other
 * type closes the touch dialog and clears the shared dialog-open flag. Each editor writes its
 * result back into the matching field of the EditTouchDialog.
 */
package app.ui2;

import android.view.View;

import com.pritano.clickforme.android.R;

import java.util.Objects;

import app.pointer.AppFlags;
import app.util.AppState;

public final class DurationClickListener implements View.OnClickListener {
    public final int type;
    public final EditTouchDialog touchPanel;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                new EditTimeDialog(
                        touchPanel.timeDurationField,
                        R.string.global_setting_touch_time_duration,
                        EditTimeDialog.defaultValue,
                        60000
                );
                break;
            }

            case 1: {
                new EditTimeDialog(
                        touchPanel.repeatIntervalField,
                        R.string.global_setting_time_between_each_repetition,
                        EditTimeDialog.defaultValue,
                        null
                );
                break;
            }

            // Serves as the dialog's cancel action, so the entry is left unchanged.
            default: {
                final EditTouchDialog panel = touchPanel;
                Objects.requireNonNull(panel);
                AppState.windowManager.removeView(panel);
                AppFlags.dialogOpen = false;
            }
        }
    }

    public DurationClickListener(final EditTouchDialog touchPanel, final int type) {
        this.type = type;
        this.touchPanel = touchPanel;
    }
}
