/*
 * OK handler for a save-confirmation dialog that can finish either a touch edit or a global
 * settings save. Each constructor records an owner, six integers and the dialog to close, and
 * fixes type: 0 for an EditTouchDialog owner with a MessageDialog, 1 for a GlobalSettingFragment
 * owner. On click, the six values are passed in constructor order to the owner's save method, and
 * then the confirmation is dismissed.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import app.util.AppState;
import androidx.appcompat.app.AlertDialog;

public final class ConfirmSaveListener implements View.OnClickListener {
    public final Object owner;
    /**
     * The six fields hold whatever the caller passes, in order. From TouchSaveListener, hour holds
     * the time before, minute the touch time, second the slide time, millisecond the repeat count,
     * repeat the random value and interval the repetition interval.
     */
    public final int hour;
    public final int minute;
    public final int second;
    public final int millisecond;
    public final int repeat;
    public final int interval;
    public final int type;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        switch (type) {
            // EditTouchDialog
            case 0: {
                final EditTouchDialog dialog = (EditTouchDialog) owner;
                final int hour = this.hour;
                final int minute = this.minute;
                final int second = this.second;
                final int millisecond = this.millisecond;
                final int repeat = this.repeat;
                final int interval = this.interval;
                final MessageDialog confirm = (MessageDialog) this.dialog;

                // saveTouch also removes the touch dialog, so both windows close in this branch.
                dialog.saveTouch(hour, minute, second, millisecond, repeat, interval);
                final MessageDialog messageDialog = confirm;
                Objects.requireNonNull(messageDialog);
                AppState.windowManager.removeView(messageDialog);
                break;
            }

            // GlobalSettingFragment
            default: {
                final GlobalSettingFragment globalSettingFragment = (GlobalSettingFragment) owner;
                final int hour = this.hour;
                final int minute = this.minute;
                final int second = this.second;
                final int millisecond = this.millisecond;
                final int repeat = this.repeat;
                final int interval = this.interval;
                // The stored dialog must be of this type when type is 1, which only the second
                // constructor guarantees.
                final Dialog dialog = (AlertDialog) this.dialog;

                globalSettingFragment.saveSettings(hour, minute, second, millisecond, repeat, interval);
                dialog.cancel();
            }
        }
    }

    public ConfirmSaveListener(EditTouchDialog owner, int hour, int minute, int second,
                               int millisecond, int repeat, int interval, MessageDialog dialog) {
        this.type = 0;
        this.owner = owner;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.millisecond = millisecond;
        this.repeat = repeat;
        this.interval = interval;
        this.dialog = dialog;
    }

    public ConfirmSaveListener(GlobalSettingFragment owner, int hour, int minute, int second,
                               int millisecond, int repeat, int interval, AlertDialog dialog) {
        this.type = 1;
        this.owner = owner;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.millisecond = millisecond;
        this.repeat = repeat;
        this.interval = interval;
        this.dialog = dialog;
    }
}
