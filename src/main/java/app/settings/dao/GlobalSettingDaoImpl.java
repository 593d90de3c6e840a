/*
 * Persists and reads the single global_setting row through an e0_2 database. The constructor
 * builds two statement adapters whose SQL strings and binders share one column order. update() and
 * insert() then only wrap adapter calls in a Callable bracketed by database calls. Reads always
 * target id 1: observeSetting() hands a reading Callable to database.e.b and returns its LiveData,
 * while getSetting() runs the same query at once. Both read paths map one cursor row to a
 * GlobalSettingEntity and return null when that row is absent.
 */
package app.settings.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.dispatch.e0_2;
import app.dispatch.g0_2;
import app.dispatch.m_2;
import app.dispatch.n_2;
import app.model.GlobalSettingEntity;

import java.util.concurrent.Callable;

public final class GlobalSettingDaoImpl implements GlobalSettingDao {
    public final e0_2 database;

    /**
     * Writes each entity with INSERT OR REPLACE, so inserting an id that already exists overwrites
     * that row instead of failing.
     */
    public final n_2<GlobalSettingEntity> insertAdapter;

    /**
     * Writes each entity with UPDATE OR ABORT keyed on the entity's own id; an entity whose id has
     * no row matches nothing.
     */
    public final m_2<GlobalSettingEntity> updateAdapter;

    public GlobalSettingDaoImpl(e0_2 db) {
        this.database = db;
        this.insertAdapter = new n_2<GlobalSettingEntity>(db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `global_setting` (`id`,`time_before_touch`,`touch_time_duration`,`slide_time_duration`,`repeat_touch`,`fly_menu_x`,`fly_menu_y`,`fly_menu_size`,`touch_size`,`random_touch`,`publicity_count`,`remove_publicity`,`time_between_each_repetition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(g1.e_2 statement, GlobalSettingEntity entity) {
                // Placeholder numbers follow the column list in c(); reordering either side writes
                // values into the wrong columns without any error.
                statement.w(1, entity.globalSettingId);
                statement.w(2, entity.timeBeforeTouch);
                statement.w(3, entity.touchTimeDuration);
                statement.w(4, entity.slideTimeDuration);
                statement.w(5, entity.repeatTouch);
                // The two fly menu coordinates are floats and go through r(); every other column
                // goes through w().
                statement.r(6, entity.flyMenuX);
                statement.r(7, entity.flyMenuY);
                statement.w(8, entity.flyMenuSize);
                statement.w(9, entity.touchSize);
                statement.w(10, entity.randomTouch);
                statement.w(11, entity.publicityCount);
                // The boolean is stored as 1 or 0, which matches the != 0 test used when reading
                // it back.
                statement.w(12, entity.removePublicity ? 1 : 0);
                statement.w(13, entity.timeBetweenEachRepetition);
            }
        };


        this.updateAdapter = new m_2<GlobalSettingEntity>(db) {
            @Override
            public String c() {
                return "UPDATE OR ABORT `global_setting` SET `id` = ?,`time_before_touch` = ?,`touch_time_duration` = ?,`slide_time_duration` = ?,`repeat_touch` = ?,`fly_menu_x` = ?,`fly_menu_y` = ?,`fly_menu_size` = ?,`touch_size` = ?,`random_touch` = ?,`publicity_count` = ?,`remove_publicity` = ?,`time_between_each_repetition` = ? WHERE `id` = ?";
            }

            @Override
            public void e(g1.e_2 statement, GlobalSettingEntity entity) {
                statement.w(1, entity.globalSettingId);
                statement.w(2, entity.timeBeforeTouch);
                statement.w(3, entity.touchTimeDuration);
                statement.w(4, entity.slideTimeDuration);
                statement.w(5, entity.repeatTouch);
                statement.r(6, entity.flyMenuX);
                statement.r(7, entity.flyMenuY);
                statement.w(8, entity.flyMenuSize);
                statement.w(9, entity.touchSize);
                statement.w(10, entity.randomTouch);
                statement.w(11, entity.publicityCount);
                statement.w(12, entity.removePublicity ? 1 : 0);
                statement.w(13, entity.timeBetweenEachRepetition);
                // The 14th placeholder is the WHERE id, and binding the same globalSettingId as
                // placeholder 1 keeps the row's key unchanged; for example, an entity with id 1
                // produces SET id = 1 ... WHERE id = 1.
                statement.w(14, entity.globalSettingId);
            }
        };
    }


    @Override
    public c8.d_2 update(final GlobalSettingEntity... entities) {
        // All database work sits inside the Callable, so nothing is written when update() itself
        // returns; the write happens only when that Callable is called.
        return new k8.a_2<>(new Callable<Integer>() {
            @Override
            public Integer call() {
                database.a();
                database.g();
                try {
                    // The Integer returned is f()'s int result for the given entities.
                    int result = updateAdapter.f(entities) + 0;
                    // l() is reached only when f() returns normally; if f() throws, only h() runs,
                    // through the finally block.
                    database.l();
                    return result;
                } finally {
                    // h() runs on every path and pairs with the g() call above, whether the
                    // adapter succeeds or throws.
                    database.h();
                }
            }
        });
    }

    @Override
    public c8.a_2 insert(final GlobalSettingEntity... entities) {
        // As in update(), the work waits inside the Callable, and call() returns null because the
        // insert gives the caller no value.
        return new j8.a_2(new Callable<Void>() {
            @Override
            public Void call() {
                database.a();
                database.g();
                try {
                    insertAdapter.g(entities);
                    database.l();
                } finally {
                    database.h();
                }
                return null;
            }
        });
    }

    @Override
    public LiveData<GlobalSettingEntity> observeSetting() {
        // The id is fixed at 1 in the SQL and the query has no placeholders, so only that one row
        // is ever read.
        final g0_2 _statement = g0_2.a("SELECT * FROM global_setting WHERE id = 1", 0);
        // The table name global_setting and the reading Callable go to database.e.b, and its
        // LiveData is handed back unchanged.
        return database.e.b(new String[]{"global_setting"}, false, new Callable<GlobalSettingEntity>() {
            @Override
            public GlobalSettingEntity call() {
                final Cursor _cursor = e1.c_2.c(database, _statement, false, null);
                try {
                    // Column indices are looked up by name once per call and then used by the
                    // typed getters below.
                    final int _cursorIndexOfGlobalSettingId = e1.b_2.b(_cursor, "id");
                    final int _cursorIndexOfTimeBeforeTouch = e1.b_2.b(_cursor, "time_before_touch");
                    final int _cursorIndexOfTouchTimeDuration = e1.b_2.b(_cursor, "touch_time_duration");
                    final int _cursorIndexOfSlideTimeDuration = e1.b_2.b(_cursor, "slide_time_duration");
                    final int _cursorIndexOfRepeatTouch = e1.b_2.b(_cursor, "repeat_touch");
                    final int _cursorIndexOfFlyMenuX = e1.b_2.b(_cursor, "fly_menu_x");
                    final int _cursorIndexOfFlyMenuY = e1.b_2.b(_cursor, "fly_menu_y");
                    final int _cursorIndexOfFlyMenuSize = e1.b_2.b(_cursor, "fly_menu_size");
                    final int _cursorIndexOfTouchSize = e1.b_2.b(_cursor, "touch_size");
                    final int _cursorIndexOfRandomTouch = e1.b_2.b(_cursor, "random_touch");
                    final int _cursorIndexOfPublicityCount = e1.b_2.b(_cursor, "publicity_count");
                    final int _cursorIndexOfRemovePublicity = e1.b_2.b(_cursor, "remove_publicity");
                    final int _cursorIndexOfTimeBetweenEachRepetition = e1.b_2.b(_cursor, "time_between_each_repetition");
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
                _statement.B();
            }
        });
    }

    @Override
    public GlobalSettingEntity getSetting() {
        final g0_2 sql = g0_2.a("SELECT * FROM global_setting WHERE id = 1", 0);
        database.b();
        final Cursor query = e1.c_2.c(database, sql, false, null);

        try {
            final int colIdx1 = e1.b_2.b(query, "id");
            final int colIdx2 = e1.b_2.b(query, "time_before_touch");
            final int colIdx3 = e1.b_2.b(query, "touch_time_duration");
            final int colIdx4 = e1.b_2.b(query, "slide_time_duration");
            final int colIdx5 = e1.b_2.b(query, "repeat_touch");
            final int colIdx6 = e1.b_2.b(query, "fly_menu_x");
            final int colIdx7 = e1.b_2.b(query, "fly_menu_y");
            final int colIdx8 = e1.b_2.b(query, "fly_menu_size");
            final int colIdx9 = e1.b_2.b(query, "touch_size");
            final int colIdx10 = e1.b_2.b(query, "random_touch");
            final int colIdx11 = e1.b_2.b(query, "publicity_count");
            final int colIdx12 = e1.b_2.b(query, "remove_publicity");
            final int colIdx13 = e1.b_2.b(query, "time_between_each_repetition");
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
            // Unlike in observeSetting(), the statement here belongs to a single call, so B() runs
            // right after the cursor closes.
            query.close();
            sql.B();
        }
    }
}
