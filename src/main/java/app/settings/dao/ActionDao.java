/*
 * Declares storage for ScriptEntity actions: a LiveData list of ScriptBundle, a count by action
 * type, and varargs insert, update and delete.
 */
package app.settings.dao;

import androidx.lifecycle.LiveData;

import app.model.ScriptBundle;
import app.model.ScriptEntity;

import java.util.List;

public interface ActionDao {

    LiveData<List<ScriptBundle>> observeActions();

    c8.d_2<Integer> countActions(int actionType);

    c8.d_2 insertActions(ScriptEntity... actions);

    c8.d_2 updateActions(ScriptEntity... actions);

    c8.a_2 deleteActions(ScriptEntity... actions);
}
