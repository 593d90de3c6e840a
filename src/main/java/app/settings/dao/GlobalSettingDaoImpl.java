/*
 * Persists and reads the single global_setting row through a RoomDatabase. The constructor
 * builds two statement adapters whose SQL strings and binders share one column order. update() and
 * insert() then only wrap adapter calls in a Callable bracketed by database calls. Reads always
 * target id 1: observeSetting() hands a reading Callable to the invalidation tracker's
 * createLiveData and returns its LiveData, while getSetting() runs the same query at once. Both
 * read paths map one cursor row to a GlobalSettingEntity and return null when that row is absent.
 */
package app.settings.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.completable.CompletableFromCallable;
import app.dispatch.EntityDeletionOrUpdateAdapter;
import app.dispatch.EntityInsertionAdapter;
import app.dispatch.RoomDatabase;
import app.dispatch.RoomSQLiteQuery;
import app.model.GlobalSettingEntity;
import app.rx.Completable;
import app.rx.Single;
import app.schema.CursorUtil;
import app.schema.DBUtil;
import app.single.SingleFromCallable;
import app.sqlite.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class GlobalSettingDaoImpl implements GlobalSettingDao {
    public final RoomDatabase database;

    /**
     * Writes each entity with INSERT OR REPLACE, so inserting an id that already exists overwrites
     * that row instead of failing.
     */
    public final EntityInsertionAdapter<GlobalSettingEntity> insertAdapter;

    /**
     * Writes each entity with UPDATE OR ABORT keyed on the entity's own id; an entity whose id has
     * no row matches nothing.
     */
    public final EntityDeletionOrUpdateAdapter<GlobalSettingEntity> updateAdapter;

    public GlobalSettingDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter<GlobalSettingEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `global_setting` (`id`,`time_before_touch`,`touch_time_duration`,`slide_time_duration`,`repeat_touch`,`fly_menu_x`,`fly_menu_y`,`fly_menu_size`,`touch_size`,`random_touch`,`publicity_count`,`remove_publicity`,`time_between_each_repetition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GlobalSettingEntity entity) {
                // Placeholder numbers follow the column list in createQuery(); reordering either side writes
                // values into the wrong columns without any error.
                statement.bindLong(1, entity.globalSettingId);
                statement.bindLong(2, entity.timeBeforeTouch);
                statement.bindLong(3, entity.touchTimeDuration);
                statement.bindLong(4, entity.slideTimeDuration);
                statement.bindLong(5, entity.repeatTouch);
                // The two fly menu coordinates are floats and go through bindDouble(); every other
                // column goes through bindLong().
                statement.bindDouble(6, entity.flyMenuX);
                statement.bindDouble(7, entity.flyMenuY);
                statement.bindLong(8, entity.flyMenuSize);
                statement.bindLong(9, entity.touchSize);
                statement.bindLong(10, entity.randomTouch);
                statement.bindLong(11, entity.publicityCount);
                // The boolean is stored as 1 or 0, which matches the != 0 test used when reading
                // it back.
                statement.bindLong(12, entity.removePublicity ? 1 : 0);
                statement.bindLong(13, entity.timeBetweenEachRepetition);
            }
        };


        this.updateAdapter = new EntityDeletionOrUpdateAdapter<GlobalSettingEntity>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `global_setting` SET `id` = ?,`time_before_touch` = ?,`touch_time_duration` = ?,`slide_time_duration` = ?,`repeat_touch` = ?,`fly_menu_x` = ?,`fly_menu_y` = ?,`fly_menu_size` = ?,`touch_size` = ?,`random_touch` = ?,`publicity_count` = ?,`remove_publicity` = ?,`time_between_each_repetition` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GlobalSettingEntity entity) {
                statement.bindLong(1, entity.globalSettingId);
                statement.bindLong(2, entity.timeBeforeTouch);
                statement.bindLong(3, entity.touchTimeDuration);
                statement.bindLong(4, entity.slideTimeDuration);
                statement.bindLong(5, entity.repeatTouch);
                statement.bindDouble(6, entity.flyMenuX);
                statement.bindDouble(7, entity.flyMenuY);
                statement.bindLong(8, entity.flyMenuSize);
                statement.bindLong(9, entity.touchSize);
                statement.bindLong(10, entity.randomTouch);
                statement.bindLong(11, entity.publicityCount);
                statement.bindLong(12, entity.removePublicity ? 1 : 0);
                statement.bindLong(13, entity.timeBetweenEachRepetition);
                // The 14th placeholder is the WHERE id, and binding the same globalSettingId as
                // placeholder 1 keeps the row's key unchanged; for example, an entity with id 1
                // produces SET id = 1 ... WHERE id = 1.
                statement.bindLong(14, entity.globalSettingId);
            }
        };
    }


    @Override
    public Single<Integer> update(final GlobalSettingEntity... entities) {
        // All database work sits inside the Callable, so nothing is written when update() itself
        // returns; the write happens only when that Callable is called.
        return new SingleFromCallable<>(new Callable<Integer>() {
            @Override
            public Integer call() {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // The Integer returned is handleMultiple()'s int result for the given entities.
                    int result = updateAdapter.handleMultiple(entities) + 0;
                    // setTransactionSuccessful() is reached only when handleMultiple() returns
                    // normally; if it throws, only endTransaction() runs,
                    // through the finally block.
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    // endTransaction() runs on every path and pairs with beginTransaction() above, whether the
                    // adapter succeeds or throws.
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable insert(final GlobalSettingEntity... entities) {
        // As in update(), the work waits inside the Callable, and call() returns null because the
        // insert gives the caller no value.
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    insertAdapter.insert(entities);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public LiveData<GlobalSettingEntity> observeSetting() {
        // The id is fixed at 1 in the SQL and the query has no placeholders, so only that one row
        // is ever read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM global_setting WHERE id = 1", 0);
        // The table name global_setting and the reading Callable go to createLiveData, and its
        // LiveData is handed back unchanged.
        return database.getInvalidationTracker().createLiveData(new String[]{"global_setting"}, false, new Callable<GlobalSettingEntity>() {
            @Override
            public GlobalSettingEntity call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indices are looked up by name once per call and then used by the
                    // typed getters below.
                    final int _cursorIndexOfGlobalSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTimeBeforeTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "time_before_touch");
                    final int _cursorIndexOfTouchTimeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "touch_time_duration");
                    final int _cursorIndexOfSlideTimeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "slide_time_duration");
                    final int _cursorIndexOfRepeatTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_touch");
                    final int _cursorIndexOfFlyMenuX = CursorUtil.getColumnIndexOrThrow(_cursor, "fly_menu_x");
                    final int _cursorIndexOfFlyMenuY = CursorUtil.getColumnIndexOrThrow(_cursor, "fly_menu_y");
                    final int _cursorIndexOfFlyMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fly_menu_size");
                    final int _cursorIndexOfTouchSize = CursorUtil.getColumnIndexOrThrow(_cursor, "touch_size");
                    final int _cursorIndexOfRandomTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "random_touch");
                    final int _cursorIndexOfPublicityCount = CursorUtil.getColumnIndexOrThrow(_cursor, "publicity_count");
                    final int _cursorIndexOfRemovePublicity = CursorUtil.getColumnIndexOrThrow(_cursor, "remove_publicity");
                    final int _cursorIndexOfTimeBetweenEachRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "time_between_each_repetition");
                    final GlobalSettingEntity _result;
                    // An empty result yields null; if several rows ever matched, only the first
                    // would be read.
                    if (_cursor.moveToFirst()) {
                        _result = new GlobalSettingEntity();
                        _result.globalSettingId = _cursor.getInt(_cursorIndexOfGlobalSettingId);
                        _result.timeBeforeTouch = _cursor.getInt(_cursorIndexOfTimeBeforeTouch);
                        _result.touchTimeDuration = _cursor.getInt(_cursorIndexOfTouchTimeDuration);
                        _result.slideTimeDuration = _cursor.getInt(_cursorIndexOfSlideTimeDuration);
                        _result.repeatTouch = _cursor.getInt(_cursorIndexOfRepeatTouch);
                        _result.flyMenuX = _cursor.getFloat(_cursorIndexOfFlyMenuX);
                        _result.flyMenuY = _cursor.getFloat(_cursorIndexOfFlyMenuY);
                        _result.flyMenuSize = _cursor.getInt(_cursorIndexOfFlyMenuSize);
                        _result.touchSize = _cursor.getInt(_cursorIndexOfTouchSize);
                        _result.randomTouch = _cursor.getInt(_cursorIndexOfRandomTouch);
                        _result.publicityCount = _cursor.getInt(_cursorIndexOfPublicityCount);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRemovePublicity);
                        // Any nonzero stored value becomes true, the inverse of the 1/0 binding
                        // used by both adapters.
                        _result.removePublicity = _tmp != 0;
                        _result.timeBetweenEachRepetition = _cursor.getInt(_cursorIndexOfTimeBetweenEachRepetition);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when a getter throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // _statement outlives each call() and is released only here, when the garbage
                // collector finalizes this Callable.
                _statement.release();
            }
        });
    }

    @Override
    public GlobalSettingEntity getSetting() {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM global_setting WHERE id = 1", 0);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, sql, false, null);

        try {
            final int colIdx1 = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int colIdx2 = CursorUtil.getColumnIndexOrThrow(query, "time_before_touch");
            final int colIdx3 = CursorUtil.getColumnIndexOrThrow(query, "touch_time_duration");
            final int colIdx4 = CursorUtil.getColumnIndexOrThrow(query, "slide_time_duration");
            final int colIdx5 = CursorUtil.getColumnIndexOrThrow(query, "repeat_touch");
            final int colIdx6 = CursorUtil.getColumnIndexOrThrow(query, "fly_menu_x");
            final int colIdx7 = CursorUtil.getColumnIndexOrThrow(query, "fly_menu_y");
            final int colIdx8 = CursorUtil.getColumnIndexOrThrow(query, "fly_menu_size");
            final int colIdx9 = CursorUtil.getColumnIndexOrThrow(query, "touch_size");
            final int colIdx10 = CursorUtil.getColumnIndexOrThrow(query, "random_touch");
            final int colIdx11 = CursorUtil.getColumnIndexOrThrow(query, "publicity_count");
            final int colIdx12 = CursorUtil.getColumnIndexOrThrow(query, "remove_publicity");
            final int colIdx13 = CursorUtil.getColumnIndexOrThrow(query, "time_between_each_repetition");
            final GlobalSettingEntity settingEntity;
            // Returns null when no row with id 1 exists, for example on an empty table.
            if (query.moveToFirst()) {
                settingEntity = new GlobalSettingEntity();
                settingEntity.globalSettingId = query.getInt(colIdx1);
                settingEntity.timeBeforeTouch = query.getInt(colIdx2);
                settingEntity.touchTimeDuration = query.getInt(colIdx3);
                settingEntity.slideTimeDuration = query.getInt(colIdx4);
                settingEntity.repeatTouch = query.getInt(colIdx5);
                settingEntity.flyMenuX = query.getFloat(colIdx6);
                settingEntity.flyMenuY = query.getFloat(colIdx7);
                settingEntity.flyMenuSize = query.getInt(colIdx8);
                settingEntity.touchSize = query.getInt(colIdx9);
                settingEntity.randomTouch = query.getInt(colIdx10);
                settingEntity.publicityCount = query.getInt(colIdx11);
                settingEntity.removePublicity = query.getInt(colIdx12) != 0;
                settingEntity.timeBetweenEachRepetition = query.getInt(colIdx13);
            } else {
                settingEntity = null;
            }
            return settingEntity;
        } finally {
            // Unlike in observeSetting(), the statement here belongs to a single call, so release() runs
            // right after the cursor closes.
            query.close();
            sql.release();
        }
    }
}
