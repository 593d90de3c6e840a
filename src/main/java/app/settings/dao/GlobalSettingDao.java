/*
 * Declares update, insert, observe and direct-read operations on the stored GlobalSettingEntity,
 * with writes returning app.rx types.
 */
package app.settings.dao;

import androidx.lifecycle.LiveData;

import app.model.GlobalSettingEntity;
import app.rx.Completable;
import app.rx.Single;

public interface GlobalSettingDao {

    Single<Integer> update(GlobalSettingEntity... entities);

    Completable insert(GlobalSettingEntity... entities);

    LiveData<GlobalSettingEntity> observeSetting();

    GlobalSettingEntity getSetting();
}
