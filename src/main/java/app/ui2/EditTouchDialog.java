/*
 * Floating dialog that edits one TouchEntity. The constructor inflates the form, fills it from the
 * entry, wires each time field to a listener that opens an EditTimeDialog, and shows itself
 * through the window manager. The accept button's TouchSaveListener validates the fields and calls
 * saveTouch, either directly or after confirmation. saveTouch writes the values back into the
 * entry, renumbers the pointer jobs if the position changed, and removes the dialog. Cancel goes
 * through DurationClickListener, which closes the dialog without saving.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pritano.clickforme.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.model.TouchEntity;
import app.pointer.JobEntry;
import app.pointer.PointerOverlayView;
import app.ui.FloatingOverlayView;
import app.util.AppState;
import app.util.TextHelper;

@SuppressLint("ViewConstructor")
public class EditTouchDialog extends FloatingOverlayView {
    public final TextInputEditText nameField;
    public final SeekBar positionSeekBar;
    public final TextInputEditText timeBeforeField;
    public final TextInputEditText timeDurationField;
    public final TextInputEditText slideTimeField;
    public final TextInputEditText repeatField;
    public final TextInputEditText repeatIntervalField;
    public final SeekBar simultaneousSeekBar;
    public final TextInputEditText randomField;
    /**
     * The object being edited. saveTouch writes straight into it, so every holder of the same
     * reference sees the changes.
     */
    public final TouchEntity entry;

    public EditTouchDialog(TouchEntity entry) {
        super(AppState.context);

        this.entry = entry;

        LayoutInflater inflater = LayoutInflater.from(AppState.context);
        inflater.inflate(R.layout.fly_menu_dialog_edit_touch, this);

        this.nameField = findViewById(R.id.fly_menu_dialog_edit_touch_name);
        this.positionSeekBar = findViewById(R.id.fly_menu_dialog_edit_touch_position);
        // The label beside each seek bar shows progress plus one, so the 0-based bar reads as a
        // 1-based number.
        this.positionSeekBar.setOnSeekBarChangeListener(new PositionChangeListener(
                findViewById(R.id.fly_menu_dialog_edit_touch_position_label)));

        this.timeBeforeField = findViewById(R.id.fly_menu_dialog_edit_touch_time_before_touch);
        // Time fields open an EditTimeDialog when clicked. Time before and slide time use
        // TouchSaveListener types 0 and 1; duration and interval use DurationClickListener types 0
        // and 1.
        this.timeBeforeField.setOnClickListener(new TouchSaveListener(this, 0));
        final TextInputLayout layout_time_duration = findViewById(R.id.fly_menu_dialog_field_touch_touch_time_duration);
        this.timeDurationField = findViewById(R.id.fly_menu_dialog_edit_touch_touch_time_duration);
        this.timeDurationField.setOnClickListener(new DurationClickListener(this, 0));
        final TextInputLayout layout_slide_time = findViewById(R.id.fly_menu_dialog_field_touch_slide_time_duration);
        this.slideTimeField = findViewById(R.id.fly_menu_dialog_edit_touch_slide_time_duration);
        this.slideTimeField.setOnClickListener(new TouchSaveListener(this, 1));
        this.repeatField = findViewById(R.id.fly_menu_dialog_edit_touch_repeat_touch);
        this.repeatIntervalField = findViewById(R.id.fly_menu_dialog_edit_touch_time_between_each_repetition);
        this.repeatIntervalField.setOnClickListener(new DurationClickListener(this, 1));
        this.simultaneousSeekBar = findViewById(R.id.fly_menu_dialog_edit_touch_simultaneous_touch);
        this.simultaneousSeekBar.setOnSeekBarChangeListener(new PositionChangeListener(
                findViewById(R.id.fly_menu_dialog_edit_touch_simultaneous_touch_label)));
        this.randomField = findViewById(R.id.fly_menu_dialog_edit_touch_random_touch);

        final Button acceptButton = findViewById(R.id.fly_menu_dialog_edit_touch_button_ok);
        final Button cancelButton = findViewById(R.id.fly_menu_dialog_edit_touch_button_cancel);

        // Loading data
        this.nameField.setText(entry.touchName);
        // The bar is 0-based over the pointer list. With 5 pointers the max is 4, and an entry at
        // position 3 starts at progress 2 with the label "3".
        this.positionSeekBar.setMax(PointerOverlayView.pointers.size() - 1);
        this.positionSeekBar.setProgress(entry.position - 1);
        this.timeBeforeField.setText(TextHelper.formatLimit(entry.timeBeforeTouch));
        // Type 0 shows only the touch-duration field and other types show only the slide-time
        // field. Both load from and save to executionTime, and TouchSaveListener picks the visible
        // field by the same test.
        if (entry.type == 0) {
            this.timeDurationField.setText(TextHelper.formatLimit(entry.executionTime));
            layout_time_duration.setVisibility(View.VISIBLE);
            this.timeDurationField.setVisibility(View.VISIBLE);
            layout_slide_time.setVisibility(View.GONE);
            this.slideTimeField.setVisibility(View.GONE);
        } else {
            this.slideTimeField.setText(TextHelper.formatLimit(entry.executionTime));
            layout_time_duration.setVisibility(View.GONE);
            this.timeDurationField.setVisibility(View.GONE);
            layout_slide_time.setVisibility(View.VISIBLE);
            this.slideTimeField.setVisibility(View.VISIBLE);
        }
        this.repeatField.setText(String.valueOf(entry.repeatTouch));
        this.repeatIntervalField.setText(TextHelper.formatLimit(entry.timeBetweenEachRepetition));
        // Sets the simultaneous-touch limit: max 9 for types 0 to 2 and 4 for types 3 and 4. Any
        // other type keeps the seek bar's existing max.
        switch (entry.type) {
            case 0:
            case 1:
            case 2: {
                this.simultaneousSeekBar.setMax(9);
                break;
            }
            case 3:
            case 4: {
                this.simultaneousSeekBar.setMax(4);
                break;
            }
        }
        this.simultaneousSeekBar.setProgress(entry.simultaneousTouch);
        this.randomField.setText(String.valueOf(entry.randomTouch));

        // OK validates and saves through TouchSaveListener type 2, while cancel closes the dialog
        // through DurationClickListener type 2.
        acceptButton.setOnClickListener(new TouchSaveListener(this, 2));
        cancelButton.setOnClickListener(new DurationClickListener(this, 2));

        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                PixelFormat.TRANSLUCENT);
        // The dialog appears only once it is added here, after every field has been filled.
        AppState.windowManager.addView(this, layoutParams);
    }

    public final void saveTouch(int timeBefore, int timeExec, int timeExecSlide,
                                int times, int random, int betweenRep) {
        // An empty or missing name falls back to "TOUCH".
        if (this.nameField.getText() == null || this.nameField.getText().toString().isEmpty()) {
            this.entry.touchName = "TOUCH";
        } else {
            this.entry.touchName = this.nameField.getText().toString();
        }
        this.entry.timeBeforeTouch = timeBefore;
        if (this.entry.type == 0) {
            this.entry.executionTime = timeExec;
        } else {
            this.entry.executionTime = timeExecSlide;
        }
        this.entry.repeatTouch = times;
        this.entry.randomTouch = random;
        this.entry.timeBetweenEachRepetition = betweenRep;
        // The simultaneous count comes straight from the seek bar rather than from the parameters.
        this.entry.simultaneousTouch = this.simultaneousSeekBar.getProgress();

        // Progress is 0-based, so adding one gives the 1-based target position.
        final int position = this.positionSeekBar.getProgress() + 1;
        if (this.entry.position != position) {
            // The value 9999 makes the edited entry sort after every other job, so the loop
            // numbers the others first. For example, if the entry is C among jobs A1, B2, C3 and
            // D4 and moves to 1, the sort gives A, B, D, C. The loop skips 1, numbers A2, B3, D4
            // and C5, and then C is set to 1.
            this.entry.position = 9999;
            PointerOverlayView.pointers.sort(JobIndexComparator.instance);
            int currentPos = 1;
            for (final JobEntry job : PointerOverlayView.pointers) {
                // Skipping the target number leaves exactly one free slot for the moved entry.
                if (currentPos == position) {
                    currentPos++;
                }
                job.touch.position = currentPos;
                currentPos++;
            }
            this.entry.position = position;
            // Redraws the pointer overlay so the new numbering shows.
            PointerOverlayView.instance.invalidate();
        }

        // Closes the dialog after every save, including one reached through ConfirmSaveListener.
        AppState.windowManager.removeView(this);
    }

    /**
     * Seek bar listener that copies progress plus one into a label; it serves both the position
     * bar and the simultaneous-touch bar. Start and stop tracking do nothing.
     */
    public static class PositionChangeListener implements SeekBar.OnSeekBarChangeListener {
        public final TextView label;

        public PositionChangeListener(TextView label) {
            this.label = label;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int position, boolean b) {
            this.label.setText(String.valueOf(position + 1));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
