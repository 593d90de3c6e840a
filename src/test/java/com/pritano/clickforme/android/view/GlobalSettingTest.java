/*
 * The global settings screen: it opens with the stored values, saves changed values through the
 * confirmation and returns to the main screen, and its time editor refuses a time above the
 * field's limit with the error text.
 */
package com.pritano.clickforme.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import app.data.AppDatabase;
import app.model.GlobalSettingEntity;
import app.ui2.EditTimeDialog;
import app.ui2.GlobalSettingFragment;
import app.util.AppState;

import com.pritano.clickforme.android.AndroidHost;
import com.pritano.clickforme.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class GlobalSettingTest {
    /**
     * Both are set in the Before method; form is the screen's settings fragment.
     */
    private GlobalSettingActivity screen;
    private GlobalSettingFragment form;

    @Before
    public void openWithStoredValues() throws InterruptedException {
        // Clears static state, including the database instance, before these values are stored.
        AndroidHost.newProcess();
        GlobalSettingEntity setting = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).globalSettingDao().getSetting();
        // Values checked on the form: 1500 shows as 00:00:01.500, and flyMenuSize 1 checks the
        // medium button.
        setting.timeBeforeTouch = 1500;
        setting.repeatTouch = 3;
        setting.flyMenuSize = 1;
        setting.touchSize = 12;
        AppDatabase.instance.globalSettingDao().update(setting).subscribe();
        // MainActivity is opened before the settings screen; the save test later reads the
        // activity started through AppState.activity.
        Robolectric.buildActivity(MainActivity.class).setup();
        screen = Robolectric.buildActivity(GlobalSettingActivity.class).setup().get();
        form = screen.settingsFragment;
        // The fragment loads the stored setting asynchronously, so the looper is idled until
        // globalSetting is set, for at most ten seconds.
        assertTrue(AndroidHost.await(() -> form.globalSetting != null));
    }

    @Test
    public void formShowsTheStoredValuesAndSavesChangesThroughTheConfirmation() throws InterruptedException {
        assertEquals("00:00:01.500", form.timeBeforeTouch.getText().toString());
        assertEquals("3", form.repeatTouch.getText().toString());
        assertTrue(form.menuSizeMedium.isChecked());
        assertEquals(12, form.touchSizeSeekBar.getProgress());

        // New values: 2000 ms as text, 7 repeats, the large size stored as 2, and touch size 4.
        form.timeBeforeTouch.setText("00:00:02.000");
        form.repeatTouch.setText("7");
        form.menuSizeLarge.setChecked(true);
        form.touchSizeSeekBar.setProgress(4);
        screen.findViewById(R.id.global_setting_save_button).performClick();
        // The save button opens a confirmation; its positive button performs the save.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The next activity started from AppState.activity must be the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(AppState.activity).getNextStartedActivity().getComponent().getClassName());
        // The write is asynchronous, so the other fields are read only after timeBeforeTouch shows
        // 2000.
        assertTrue(AndroidHost.await(() -> AppDatabase.instance.globalSettingDao().getSetting().timeBeforeTouch == 2000));
        GlobalSettingEntity saved = AppDatabase.instance.globalSettingDao().getSetting();
        assertEquals(7, saved.repeatTouch);
        assertEquals(2, saved.flyMenuSize);
        assertEquals(4, saved.touchSize);
    }

    @Test
    public void timeAboveItsLimitIsRefusedWithItsErrorText() {
        // The time editor is added to the window manager as a view rather than shown as a dialog;
        // the loop keeps the last EditTimeDialog found, and editor stays null if there is none,
        // failing below.
        form.slideTimeDuration.performClick();
        EditTimeDialog editor = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(AppState.windowManager)).getViews()) {
            if (view instanceof EditTimeDialog) {
                editor = (EditTimeDialog) view;
            }
        }
        // Minute 2 makes 00:02:00.000, above the field's limit of 00:01:00.000.
        editor.minuteField.setText("2");
        editor.findViewById(R.id.fly_menu_dialog_edit_time_button_ok).performClick();
        assertEquals(View.VISIBLE, editor.errorMessage.getVisibility());
        assertEquals(screen.getString(R.string.general_dialog_time_error_maximum_allowed_time, "00:01:00.000"),
                editor.errorMessage.getText().toString());
        // The refused value is not written back, so the field keeps its earlier 00:00:01.000.
        assertEquals("00:00:01.000", form.slideTimeDuration.getText().toString());
    }
}
