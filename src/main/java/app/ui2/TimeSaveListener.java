/*
 * Accept handler for the time-editing dialog. It reads the hour, minute, second and millisecond
 * inputs, joins them into one time string and converts that string to a single number, which is
 * checked against optional lower and upper limits. On success the string is written back into the
 * field that opened the dialog and the dialog is removed from the window. When a limit is broken,
 * the dialog stays open and shows an error naming the limit.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;

import com.pritano.clickforme.android.R;
import com.google.android.material.textfield.TextInputEditText;

import app.input.ValueParser;
import app.util.AppState;
import app.util.TextHelper;

public final class TimeSaveListener implements View.OnClickListener {
    public final EditTimeDialog dialog;
    public final TextInputEditText textField;
    public final Integer minLimit;
    public final Integer maxLimit;

    @Override
    public final void onClick(View view) {
        final EditTimeDialog dialog = this.dialog;
        final EditText textField = this.textField;
        final Integer minLimit = this.minLimit;
        final Integer maxLimit = this.maxLimit;

        // Validation
        final int hour = ValueParser.parseInt(dialog.hourField, 0, 100, false);
        final int minute = ValueParser.parseInt(dialog.minuteField, 0, 59, false);
        final int second = ValueParser.parseInt(dialog.secondField, 0, 59, false);
        final int millisecond = ValueParser.parseInt(dialog.millisecondField, 0, 1000, false);
        // A negative result from any parser counts as invalid, and then the click does nothing: no
        // save and no error text.
        if (hour >= 0 && minute >= 0 && second >= 0 && millisecond >= 0) {
            final String time = TextHelper.formatTime(hour, minute, second, millisecond);
            final int timeMillis = TextHelper.parseTime(time);

            // A null limit disables that side of the check. For example, with minLimit 0 and
            // maxLimit 60000, a value that parses to 65000 passes the first test and fails the
            // second, so the maximum error is shown with the limit rendered by formatLimit.
            if (minLimit != null && timeMillis < minLimit) {
                // Checking minimum limit restriction
                final String minimumAllowed = TextHelper.formatLimit(minLimit);
                dialog.errorMessage.setText(AppState.context.getString(R.string.general_dialog_time_error_minimum_allowed_time, minimumAllowed));
                dialog.errorMessage.setVisibility(View.VISIBLE);

            } else if (maxLimit != null && timeMillis > maxLimit) {
                // Checking maximum limit restriction
                final String maximumAllowed = TextHelper.formatLimit(maxLimit);
                dialog.errorMessage.setText(AppState.context.getString(R.string.general_dialog_time_error_maximum_allowed_time, maximumAllowed));
                dialog.errorMessage.setVisibility(View.VISIBLE);

            } else {
                // Everything is fine, save new values
                textField.setText(time);
                AppState.windowManager.removeView(dialog);
            }
        }
    }

    public TimeSaveListener(final EditTimeDialog dialog, final TextInputEditText textField,
                            final Integer minLimit, final Integer maxLimit) {
        this.dialog = dialog;
        this.textField = textField;
        this.minLimit = minLimit;
        this.maxLimit = maxLimit;
    }
}
