/*
 * Holds the app's one open database. getInstance opens it on the first call: the file is created
 * with its tables when missing, its schema is checked, and the global_setting row with id 1 is
 * written with the default settings when it is not there yet.
 */
package app.data;

import android.content.Context;

import app.dispatch.DatabaseConfiguration;
import app.framework.FrameworkSQLiteOpenHelperFactory;
import app.model.GlobalSettingEntity;
import app.settings.dao.GlobalSettingDao;

import com.pritano.clickforme.android.db.db.GlobalDB;
import com.pritano.clickforme.android.db.db.GlobalDB_Impl;

public final class AppDatabase {
    public static GlobalDB instance;

    public static synchronized GlobalDB getInstance(Context context) {
        if (instance == null) {
            GlobalDB db = new GlobalDB_Impl();
            db.init(new DatabaseConfiguration(context.getApplicationContext(), "global_db", new FrameworkSQLiteOpenHelperFactory()));
            GlobalSettingDao settingDao = db.globalSettingDao();
            if (settingDao.getSetting() == null) {
                // The touch table's DEFAULTs give the timings; touchSize keeps the entity's 8.
                GlobalSettingEntity setting = new GlobalSettingEntity();
                setting.globalSettingId = 1;
                setting.timeBeforeTouch = 1000;
                setting.touchTimeDuration = 1000;
                setting.slideTimeDuration = 1000;
                setting.repeatTouch = 1;
                setting.timeBetweenEachRepetition = 100;
                settingDao.insert(setting).subscribe();
            }
            instance = db;
        }
        return instance;
    }
}
