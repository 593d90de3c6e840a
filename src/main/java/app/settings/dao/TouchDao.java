/*
 * Declares insert, update, delete and per-script read operations on TouchEntity rows, implemented
 * by TouchDaoImpl.
 */
package app.settings.dao;

import androidx.lifecycle.LiveData;

import app.model.TouchEntity;
import app.rx.Completable;
import app.rx.Single;

import java.util.List;

public interface TouchDao {
	Single<Integer> updateTouches(TouchEntity... touch);
	
	Completable insertTouches(TouchEntity... touch);
	
	LiveData<List<TouchEntity>> getTouchesByScript(Integer id_script);
	
	Single<Integer> deleteTouches(TouchEntity... touch);
}
