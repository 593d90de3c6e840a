/*
 * Declares update, insert, observe and direct-read operations on the stored GlobalSettingEntity,
 * with writes returning c8 types.
 */
package app.settings.dao;

import androidx.lifecycle.LiveData;

import app.model.GlobalSettingEntity;

public interface GlobalSettingDao {

    c8.d_2 update(GlobalSettingEntity... entities);

    c8.a_2 insert(GlobalSettingEntity... entities);

    LiveData<GlobalSettingEntity> observeSetting();

    GlobalSettingEntity getSetting();
}
