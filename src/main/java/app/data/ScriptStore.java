/*
 * Store of the touches; getInstance makes sure the database is open, deleteTouches removes
 * touches on the io scheduler.
 */
package app.data;

import android.content.Context;

import app.model.TouchEntity;
import app.schedulers.Schedulers;

public final class ScriptStore {
    private static final ScriptStore INSTANCE = new ScriptStore();

    public static ScriptStore getInstance(Context context) {
        AppDatabase.getInstance(context);
        return INSTANCE;
    }

    public void deleteTouches(TouchEntity... touches) {
        AppDatabase.instance.touchDao().deleteTouches(touches).subscribeOn(Schedulers.IO).subscribe();
    }
}
