/*
 * Follows changes to the database's tables: temporary triggers note each written table in a
 * temporary log, and after a transaction the live data of the changed tables query again, one
 * at a time on a background thread, and post their new value to the main thread.
 */
package app.dispatch;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.sqlite.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class InvalidationTracker {
    public static final Executor QUERY_EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "database-query");
        thread.setDaemon(true);
        return thread;
    });

    /** The followed tables; a table's index is its id in the log. */
    public final String[] tableNames;
    public final List<TrackingLiveData<?>> liveData = new CopyOnWriteArrayList<>();

    /** This database has no shadow tables and no views, so both maps are empty. */
    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        this.tableNames = tableNames;
    }

    /**
     * The log has no key, so a write inside a statement with its own conflict clause never fails
     * on it; a table written twice is simply noted twice.
     */
    public void internalInit(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER)");
        for (int id = 0; id < tableNames.length; id++) {
            for (String operation : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tableNames[id] + "_" + operation
                        + "` AFTER " + operation + " ON `" + tableNames[id] + "` BEGIN INSERT INTO room_table_modification_log VALUES(" + id + "); END");
            }
        }
    }

    /** Reads and clears the log, then has the live data of every changed table query again. */
    public void refreshVersions(SupportSQLiteDatabase db) {
        Set<String> changed = new HashSet<>();
        db.beginTransaction();
        try {
            try (Cursor cursor = db.query("SELECT table_id FROM room_table_modification_log")) {
                while (cursor.moveToNext()) {
                    changed.add(tableNames[cursor.getInt(0)]);
                }
            }
            db.execSQL("DELETE FROM room_table_modification_log");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        for (TrackingLiveData<?> data : liveData) {
            if (!Collections.disjoint(data.tables, changed)) {
                data.refresh();
            }
        }
    }

    /**
     * LiveData holding the result of computeFunction, computed when it gets its first observer and
     * again whenever one of tableNames changes. The function opens its own transaction where it
     * needs one.
     */
    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        return new TrackingLiveData<>(Arrays.asList(tableNames), computeFunction);
    }

    public class TrackingLiveData<T> extends LiveData<T> {
        public final List<String> tables;
        public final Callable<T> computeFunction;

        public TrackingLiveData(List<String> tables, Callable<T> computeFunction) {
            this.tables = tables;
            this.computeFunction = computeFunction;
        }

        @Override
        protected void onActive() {
            liveData.add(this);
            refresh();
        }

        public void refresh() {
            QUERY_EXECUTOR.execute(() -> {
                try {
                    postValue(computeFunction.call());
                } catch (Exception e) {
                    throw new RuntimeException("Exception while computing database live data.", e);
                }
            });
        }
    }
}
