/*
 * Declares insert, update, delete and per-script read operations on TouchEntity rows, implemented
 * by TouchDaoImpl.
 */
package app.settings.dao;

import androidx.lifecycle.LiveData;

import app.model.TouchEntity;

import java.util.List;

public interface TouchDao {
	c8.d_2 updateTouches(TouchEntity... touch);
	
	c8.a_2 insertTouches(TouchEntity... touch);
	
	LiveData<List<TouchEntity>> getTouchesByScript(Integer id_script);
	
	c8.d_2 deleteTouches(TouchEntity... touch);
}
