/*
 * Declares storage for ScriptEntity actions: a LiveData list of ScriptBundle, a shortcut reset that
 * counts the scripts it changed, and varargs insert, update and delete.
 */
package app.settings.dao;

import androidx.lifecycle.LiveData;

import app.model.ScriptBundle;
import app.model.ScriptEntity;
import app.rx.Completable;
import app.rx.Single;

import java.util.List;

public interface ActionDao {

    LiveData<List<ScriptBundle>> getScripts();

    Single<Integer> clearShortcut(int shortcut);

    Completable insertScripts(ScriptEntity... actions);

    Single<Integer> updateScripts(ScriptEntity... actions);

    Single<Integer> deleteScripts(ScriptEntity... actions);
}
