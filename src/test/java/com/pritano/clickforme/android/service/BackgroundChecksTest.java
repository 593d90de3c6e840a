/*
 * The checks the main screen enqueues: the new-version card against the Remote Config stand-in's
 * latest version, and the ad removal stored from the billing stand-in's (unpaid) subscriptions,
 * which leaves a paid state stored after it alone.
 */
package com.pritano.clickforme.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import app.data.AppDatabase;
import app.model.GlobalSettingEntity;
import app.settings.dao.GlobalSettingDao;

import com.pritano.clickforme.android.AndroidHost;
import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundChecksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the main screen with the stand-in's latest version code and runs what it enqueues. */
    private MainActivity openMainScreen(long latestVersion) throws Exception {
        app.getSharedPreferences("remote_config", 0).edit().putLong("latest_version_code", latestVersion).commit();
        AppDatabase.getInstance(app);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, AndroidHost.runStartedServices());
        return screen;
    }

    @Test
    public void newVersionCardShowsOnlyForANewerVersion() throws Exception {
        assertEquals(View.VISIBLE, openMainScreen(2).findViewById(R.id.principal_new_version_app).getVisibility());
        assertEquals(View.GONE, openMainScreen(1).findViewById(R.id.principal_new_version_app).getVisibility());
    }

    @Test
    public void paymentCheckStoresUnpaid() throws Exception {
        GlobalSettingDao settings = AppDatabase.getInstance(app).globalSettingDao();
        GlobalSettingEntity setting = settings.getSetting();
        setting.removePublicity = true;
        settings.update(setting).subscribe();
        openMainScreen(0);
        long end = System.currentTimeMillis() + 10000;
        while (settings.getSetting().removePublicity && System.currentTimeMillis() < end) {
            AndroidHost.idle();
            Thread.sleep(10);
        }
        assertFalse(settings.getSetting().removePublicity);
    }

    @Test
    public void aPaidStateStoredAfterTheCheckStaysThroughLaterWrites() throws Exception {
        openMainScreen(0);
        GlobalSettingDao settings = AppDatabase.instance.globalSettingDao();
        GlobalSettingEntity setting = settings.getSetting();
        // As a purchase that went through stores it, then a later write to the row.
        setting.removePublicity = true;
        settings.update(setting).subscribe();
        setting.publicityCount++;
        settings.update(setting).subscribe();
        for (int i = 0; i < 100; i++) {
            AndroidHost.idle();
            Thread.sleep(10);
        }
        assertTrue(settings.getSetting().removePublicity);
    }
}
