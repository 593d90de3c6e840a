package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.view.MainActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import app.data.PremiumStatusProvider;
import app.dispatch.ActivityCallback;
import app.dispatch.ErrorReporter;
import app.model.GlobalSettingEntity;
import app.util.AppState;
import app.util.ToastHelper;
import androidx.appcompat.app.AppCompatActivity;

public class GlobalSettingFragment extends Fragment {


    /**
     * Must be non-null before saveSettings runs: its field writes happen before the try block, so
     * a null here throws to the caller instead of being reported.
     */
    public GlobalSettingEntity globalSetting;
    public TextInputEditText timeBeforeTouch;
    public TextInputEditText touchTimeDuration;
    public TextInputEditText timeBetweenRepetitions;
    public TextInputEditText slideTimeDuration;
    public TextInputEditText repeatTouch;
    public RadioButton menuSizeSmall;
    public RadioButton menuSizeMedium;
    public RadioButton menuSizeLarge;
    public TextInputEditText randomTouch;
    public SeekBar touchSizeSeekBar;
    public ImageView touchSizeImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.global_setting_form, container, false);

        touchSizeImage = v.findViewById(R.id.global_setting_touch_size_image);
        touchSizeSeekBar = v.findViewById(R.id.global_setting_touch_size);
        // The listener is given the image, not the fragment, so it only resizes the preview; the
        // chosen size is read back from the seek bar's progress at save time.
        touchSizeSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(touchSizeImage));
        timeBeforeTouch = v.findViewById(R.id.global_setting_time_before_touch);
        // Kind pairs with the field each listener reads: TimeSettingClickListener 0 and 1 edit
        // this field and the slide duration, and DurationSettingClickListener 0 and 1 edit the
        // touch duration and the repetition gap.
        timeBeforeTouch.setOnClickListener(new TimeSettingClickListener(this, 0));
        touchTimeDuration = v.findViewById(R.id.global_setting_touch_time_duration);
        touchTimeDuration.setOnClickListener(new DurationSettingClickListener(this, 0));
        slideTimeDuration = v.findViewById(R.id.global_setting_slide_time_duration);
        slideTimeDuration.setOnClickListener(new TimeSettingClickListener(this, 1));
        timeBetweenRepetitions = v.findViewById(R.id.global_setting_time_between_each_repetition);
        timeBetweenRepetitions.setOnClickListener(new DurationSettingClickListener(this, 1));
        repeatTouch = v.findViewById(R.id.global_setting_repeat_touch);
        menuSizeSmall = v.findViewById(R.id.global_setting_menu_size_small);
        menuSizeMedium = v.findViewById(R.id.global_setting_menu_size_medium);
        menuSizeLarge = v.findViewById(R.id.global_setting_menu_size_large);
        randomTouch = v.findViewById(R.id.global_setting_random_touch);

        PremiumStatusProvider.getInstance(getContext()).getGlobalSettings().observe(this, new ActivityCallback(this));

        return v;
    }

    /**
     * Resizes the touch size preview image as the seek bar moves.
     */
    public static class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        public final ImageView image;

        public SizeSeekBarListener(ImageView image) {
            this.image = image;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The size grows by 6 px per step from 40, so progress 0 gives 40 by 40 and progress
            // 10 gives 100 by 100.
            image.requestLayout();
            image.getLayoutParams().height = (40 + (progress * 6));
            image.getLayoutParams().width = (40 + (progress * 6));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Takes the numeric values already parsed by the caller; the radio buttons and seek bar are
     * read here directly.
     */
    public final void saveSettings(int timeBeforeTouchValue, int touchTimeDurationValue, int slideTimeDurationValue,
                                   int timeBetweenRepetitionsValue, int repeatTouchValue, int randomTouchValue) {
        globalSetting.timeBeforeTouch = timeBeforeTouchValue;
        globalSetting.touchTimeDuration = touchTimeDurationValue;
        globalSetting.slideTimeDuration = slideTimeDurationValue;
        globalSetting.randomTouch = randomTouchValue;
        globalSetting.timeBetweenEachRepetition = timeBetweenRepetitionsValue;
        // Small maps to 0 and medium to 1; anything else, including no button checked, stores 2.
        if (menuSizeSmall.isChecked()) {
            globalSetting.flyMenuSize = 0;
        } else if (menuSizeMedium.isChecked()) {
            globalSetting.flyMenuSize = 1;
        } else {
            globalSetting.flyMenuSize = 2;
        }
        // Stores the raw seek bar progress, not the pixel size, so progress 10 is saved as 10 even
        // though the preview shows 100.
        globalSetting.touchSize = touchSizeSeekBar.getProgress();
        globalSetting.repeatTouch = repeatTouchValue;

        try {
            // Set before saving so a crash inside save already carries the settings being written.
            FirebaseCrashlytics.getInstance().setCustomKey("GlobalSettingForm", globalSetting.toString());
            PremiumStatusProvider.getInstance(AppState.activity).saveGlobalSettings(globalSetting);

            ToastHelper.show(R.string.global_setting_saved, Toast.LENGTH_LONG, true);

            // Closes only a running menu; with none open, the save still goes on to navigation.
            if (AppState.flyMenu != null) {
                AppState.flyMenu.close();
            }

            AppCompatActivity appCompatActivity = AppState.activity;
            // A null activity throws here and lands in the catch, which then records
            // activity==null.
            Objects.requireNonNull(appCompatActivity);
            appCompatActivity.startActivity(new Intent(AppState.activity, MainActivity.class));
        } catch (Exception e) {
            // Any failure in the try ends here and skips the remaining steps. The keys record
            // whether the menu and activity were null, along with the entity text.
            ErrorReporter.report(e)
                    .setCustomKey("GlobalSettingForm.SaveConfirmed-flyMenuInstance==null", AppState.flyMenu == null);
            FirebaseCrashlytics.getInstance()
                    .setCustomKey("GlobalSettingForm.SaveConfirmed-activity==null", AppState.activity == null);
            FirebaseCrashlytics.getInstance()
                    .setCustomKey("GlobalSettingForm.SaveConfirmed-globalSettingEntity", globalSetting.toString());
        }
    }
}
