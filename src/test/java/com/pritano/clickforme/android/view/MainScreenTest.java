/*
 * The main screen: the grid of stored scripts with their shortcut buttons, the hidden ads once
 * they are removed, and each button opening its screen, link or dialog.
 */
package com.pritano.clickforme.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.AppDatabase;
import app.data.PremiumStatusProvider;
import app.model.GlobalSettingEntity;
import app.model.ScriptEntity;

import com.pritano.clickforme.android.AndroidHost;
import com.pritano.clickforme.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void freshDatabase() {
        // Clears static state, including the database instance, before each test.
        AndroidHost.newProcess();
    }

    /**
     * Only the name and shortcut are set; the other fields keep the entity's defaults.
     */
    private static ScriptEntity script(String name, int shortcut) {
        ScriptEntity script = new ScriptEntity();
        script.scriptName = name;
        script.shortcut = shortcut;
        return script;
    }

    @Test
    public void gridShowsOneCellPerStoredScriptWithItsShortcutButton() throws InterruptedException {
        // Farm gets shortcut 2 and Daily none (0); Farm is inserted first, and the click below
        // expects its id to be 1.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).scriptDao()
                .insertScripts(script("Farm", 2), script("Daily", 0)).subscribe();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup grid = main.findViewById(R.id.item_list);
        // The grid fills asynchronously, so the looper is idled until both cells are present.
        assertTrue(AndroidHost.await(() -> grid.getChildCount() == 2));
        // The query lists scripts without a shortcut first.
        View farm = grid.getChildAt(1);
        assertEquals("Farm", ((TextView) farm.findViewById(R.id.grid_name)).getText().toString());
        // Shortcut 2 shows the grid_type_2 badge and hides grid_not_type; Daily, with 0, shows
        // grid_not_type instead.
        assertEquals(View.VISIBLE, farm.findViewById(R.id.grid_type_2).getVisibility());
        assertEquals(View.GONE, farm.findViewById(R.id.grid_not_type).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.grid_not_type).getVisibility());
        // With scripts stored, the prompt to create a first script is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.principal_create_new_script).getVisibility());

        farm.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ScriptActivity.class.getName(), open.getComponent().getClassName());
        // The script screen gets the clicked script's id in the ID_SCRIPT extra; -1 would mean the
        // extra was missing.
        assertEquals(1, open.getIntExtra("ID_SCRIPT", -1));
    }

    @Test
    public void removedPublicityHidesTheBuyButtonAndTheBanner() throws InterruptedException {
        GlobalSettingEntity setting = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).globalSettingDao().getSetting();
        setting.removePublicity = true;
        AppDatabase.instance.globalSettingDao().update(setting).subscribe();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stored flag is read asynchronously, so the looper is idled until the buy button is
        // hidden; the banner is checked only after that.
        assertTrue(AndroidHost.await(() -> main.findViewById(R.id.main_active_buy_button).getVisibility() == View.GONE));
        assertEquals(View.GONE, main.findViewById(R.id.ad_view1).getVisibility());
    }

    @Test
    public void eachButtonOpensItsScreenOrLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup before any button is clicked.
        AndroidHost.idle();
        // buttons and opened are parallel arrays: the click at index i must start an intent that
        // matches opened[i].
        int[] buttons = {R.id.main_active_buy_button, R.id.main_active_open_facebook_button,
                R.id.main_active_open_youtube_button, R.id.principal_add_new_script_button,
                R.id.principal_edit_global_config_button, R.id.principal_help_button,
                R.id.principal_new_version_app};
        String[] opened = {PurchaseActivity.class.getName(), "https://social.example/app-page",
                "https://video.example/channel/app-channel", ScriptActivity.class.getName(),
                GlobalSettingActivity.class.getName(), SupportActivity.class.getName(),
                "market://details?id=com.pritano.clickforme.android"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Explicit intents are compared by component class name and link intents by their data
            // URI; getNextStartedActivity consumes the intent, so each click is checked on its
            // own.
            assertEquals(opened[i], intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString());
        }
        // Without the accessibility service the fly menu button asks for it.
        main.findViewById(R.id.main_active_open_fly_menu_button).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
