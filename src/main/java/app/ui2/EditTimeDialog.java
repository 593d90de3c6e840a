/*
 * Floating dialog for editing one time value that is held as text in another field. The
 * constructor splits that field's current text into hour, minute, second and millisecond parts,
 * shows them in four inputs, and adds itself to the window manager, so constructing it is enough
 * to open it. Its public inputs and error label are read by TimeSaveListener, which validates the
 * parts against the limits given here and writes the result back to the original field.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pritano.clickforme.android.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import app.ui.FloatingOverlayView;
import app.util.AppState;
import app.util.TextHelper;

@SuppressLint("ViewConstructor")
public class EditTimeDialog extends FloatingOverlayView {
    /**
     * Callers pass this as the lower limit, so only results below zero are rejected on that side.
     */
    public static final int defaultValue = 0;
    public final TextInputEditText hourField;
    public final TextInputEditText minuteField;
    public final TextInputEditText secondField;
    public final TextInputEditText millisecondField;
    public final TextView errorMessage;

    public EditTimeDialog(TextInputEditText field, int title, Integer minLimit, Integer maxLimit) {
        super(AppState.context);

        LayoutInflater inflater = LayoutInflater.from(AppState.context);
        inflater.inflate(R.layout.fly_menu_dialog_edit_time, this);

        ((TextView) findViewById(R.id.fly_menu_dialog_edit_time_title)).setText(title);

        hourField = findViewById(R.id.fly_menu_dialog_edit_time_hour);
        minuteField = findViewById(R.id.fly_menu_dialog_edit_time_minute);
        secondField = findViewById(R.id.fly_menu_dialog_edit_time_second);
        millisecondField = findViewById(R.id.fly_menu_dialog_edit_time_millisecond);
        errorMessage = findViewById(R.id.general_dialog_time_error_message);

        final Button accept = findViewById(R.id.fly_menu_dialog_edit_time_button_ok);
        final Button cancel = findViewById(R.id.fly_menu_dialog_edit_time_button_cancel);

        // The source field must hold text, or requireNonNull throws. splitTime must also yield at
        // least four parts for the indexing below.
        final String[] splitTime = TextHelper.splitTime(Objects.requireNonNull(field.getText()).toString());

        hourField.setText(splitTime[0]);
        minuteField.setText(splitTime[1]);
        secondField.setText(splitTime[2]);
        millisecondField.setText(splitTime[3]);

        // A null limit leaves that side unchecked when OK is pressed.
        accept.setOnClickListener(new TimeSaveListener(this, field, minLimit, maxLimit));
        cancel.setOnClickListener(new ActionClickListener(this));

        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                PixelFormat.TRANSLUCENT);
        AppState.windowManager.addView(this, layoutParams);
    }
}
