/*
 * Click handler for the touch-editing dialog. Types 0 and 1 open time editors for the
 * time-before-touch and slide-time fields. Any other type is the accept action: it parses every
 * field, validates the values, and then saves through EditTouchDialog.saveTouch. When the chosen
 * execution time is under 100, it first asks for confirmation in a MessageDialog whose OK button
 * saves through ConfirmSaveListener. The dialog-open flag is cleared at the end of the accept
 * path.
 */
package app.ui2;

import android.view.View;

import com.pritano.clickforme.android.R;

import java.util.Objects;

import app.input.ValueParser;
import app.pointer.AppFlags;
import app.ui.ClickHandler;
import app.util.TextHelper;

public final class TouchSaveListener implements View.OnClickListener {
    public final int type;
    public final EditTouchDialog touchDialog;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                new EditTimeDialog(
                        touchDialog.timeBeforeField,
                        R.string.global_setting_time_before_touch,
                        EditTimeDialog.defaultValue,
                        null);
                break;
            }

            case 1: {
                new EditTimeDialog(
                        touchDialog.slideTimeField,
                        R.string.global_setting_slide_time_duration,
                        EditTimeDialog.defaultValue,
                        60000);
                break;
            }

            default: {
                final EditTouchDialog dialog = touchDialog;
                final int timeBeforeTouch = TextHelper.parseTime(
                        Objects.requireNonNull(dialog.timeBeforeField.getText()).toString()
                );
                // Only one execution time applies. Type 0 entries use the touch duration and set
                // the slide time to zero; all other types use the slide time and set the touch
                // duration to zero. This matches which field EditTouchDialog shows.
                final int timeTouchMillis, timeSlideMillis;
                if (dialog.entry.type == 0) {
                    timeTouchMillis = TextHelper.parseTime(
                            Objects.requireNonNull(dialog.timeDurationField.getText()).toString()
                    );
                    timeSlideMillis = 0;

                } else {
                    timeSlideMillis = TextHelper.parseTime(
                            Objects.requireNonNull(dialog.slideTimeField.getText()).toString()
                    );
                    timeTouchMillis = 0;
                }
                final int timeBetweenRepeticions = TextHelper.parseTime(
                        Objects.requireNonNull(dialog.repeatIntervalField.getText()).toString()
                );
                final int timesToRepeat = ValueParser.parseInt(dialog.repeatField, 1, 999999, false);
                final int randomTouch = ValueParser.parseInt(dialog.randomField, 0, 999, false);
                final String name = ValueParser.parseText(dialog.nameField, 0, 60, false);

                // Negative parser results count as invalid, and each type skips the check on the
                // time it does not use. If any test fails, nothing is saved and the dialog stays
                // open.
                if (timeBeforeTouch >= 0 &&
                        (dialog.entry.type != 0 || timeTouchMillis >= 0) &&
                        (dialog.entry.type == 0 || timeSlideMillis >= 0) &&
                        timesToRepeat >= 0 &&
                        randomTouch >= 0 &&
                        timeBetweenRepeticions >= 0 &&
                        !name.isEmpty()) {

                    // For example, a type 0 entry with a duration of 50 goes to confirmation,
                    // while 100 saves at once; for other types the slide time is tested instead.
                    if (dialog.entry.type == 0 && timeTouchMillis < 100 ||
                            dialog.entry.type != 0 && timeSlideMillis < 100) {

                        final MessageDialog confirm = new MessageDialog(
                                R.string.general_dialog_title_save,
                                R.string.general_dialog_message_confirm_save_high_frequency,
                                R.string.general_cancel,
                                R.string.general_ok
                        );
                        // The first button, labelled cancel, gets a ClickHandler built on the
                        // confirmation. The second, labelled OK, carries every parsed value, so
                        // the save can run later without re-reading the fields.
                        confirm.getButton1().setOnClickListener(new ClickHandler(confirm));
                        confirm.getButton2().setOnClickListener(
                                new ConfirmSaveListener(
                                        dialog,
                                        timeBeforeTouch,
                                        timeTouchMillis,
                                        timeSlideMillis,
                                        timesToRepeat,
                                        randomTouch,
                                        timeBetweenRepeticions,
                                        confirm
                                )
                        );

                    } else {

                        dialog.saveTouch(
                                timeBeforeTouch,
                                timeTouchMillis,
                                timeSlideMillis,
                                timesToRepeat,
                                randomTouch,
                                timeBetweenRepeticions
                        );
                    }
                }
                // Runs on every accept click, whether the values were saved, are waiting for
                // confirmation, or were rejected.
                AppFlags.dialogOpen = false;
            }
        }
    }

    public TouchSaveListener(final EditTouchDialog touchDialog, final int type) {
        this.type = type;
        this.touchDialog = touchDialog;
    }
}
