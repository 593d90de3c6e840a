/*
 * Store of the global settings (the global_setting row with id 1, which also holds the ad
 * counter and the ad removal); getInstance makes sure the database is open.
 */
package app.data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.model.GlobalSettingEntity;
import app.schedulers.Schedulers;

public final class PremiumStatusProvider {
    private static final PremiumStatusProvider INSTANCE = new PremiumStatusProvider();

    public static PremiumStatusProvider getInstance(Context context) {
        AppDatabase.getInstance(context);
        return INSTANCE;
    }

    public LiveData<GlobalSettingEntity> getGlobalSettings() {
        return AppDatabase.instance.globalSettingDao().observeSetting();
    }

    /** Writes the row on the io scheduler. */
    public void saveGlobalSettings(GlobalSettingEntity setting) {
        AppDatabase.instance.globalSettingDao().update(setting).subscribeOn(Schedulers.IO).subscribe();
    }
}
