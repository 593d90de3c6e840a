/*
 * Base of the app's database (GlobalDB): init builds the open helper from a
 * DatabaseConfiguration, the file is opened on first use, and DAOs run their statements, queries
 * and transactions through here. When the outermost transaction ends, the InvalidationTracker
 * re-runs the live queries of the tables that changed.
 */
package app.dispatch;

import android.database.Cursor;

import app.sqlite.SupportSQLiteDatabase;
import app.sqlite.SupportSQLiteOpenHelper;
import app.sqlite.SupportSQLiteStatement;

import java.util.List;
import java.util.Map;

public abstract class RoomDatabase {
    /** Told of an SQL statement with its bind arguments. */
    public interface QueryCallback {
        void onQuery(String sqlQuery, List<Object> bindArgs);
    }

    /** The open database, stored by the open helper's onOpen. */
    public volatile SupportSQLiteDatabase mDatabase;
    /** Callbacks told of each open; this app registers none, so it stays null. */
    public List<Callback> mCallbacks;
    public SupportSQLiteOpenHelper mOpenHelper;
    public final InvalidationTracker mInvalidationTracker;

    public RoomDatabase() {
        mInvalidationTracker = createInvalidationTracker();
    }

    public void init(DatabaseConfiguration configuration) {
        mOpenHelper = createOpenHelper(configuration);
    }

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract Map<Class<?>, List<Class<?>>> getRequiredTypeConverters();

    public InvalidationTracker getInvalidationTracker() {
        return mInvalidationTracker;
    }

    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        mInvalidationTracker.internalInit(db);
    }

    /** Blocking DAO calls must not run inside a suspending transaction; this app has none. */
    public void assertNotSuspendingTransaction() {
    }

    public Cursor query(RoomSQLiteQuery query) {
        return mOpenHelper.getWritableDatabase().query(query.sql, query.args);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return mOpenHelper.getWritableDatabase().compileStatement(sql);
    }

    public void beginTransaction() {
        mOpenHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        mOpenHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        SupportSQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) {
            mInvalidationTracker.refreshVersions(db);
        }
    }

    public interface Callback {
        void onOpen(SupportSQLiteDatabase db);
    }
}
