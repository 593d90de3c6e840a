/*
 * Concrete database for three settings tables. createOpenHelper builds a delegate that creates,
 * drops and validates global_setting, script and touch plus room_master_table, and wraps it in a
 * FrameworkSQLiteOpenHelper for the configured context and name. onOpen stores the opened database
 * and starts invalidation tracking over the tables listed in createInvalidationTracker. Each DAO
 * accessor lazily creates one implementation, shared across threads through a volatile field and a
 * lock on the database instance. The DDL in createAllTables and the expected TableInfo in
 * onValidateSchema describe the same tables and have to change together.
 */
package com.pritano.clickforme.android.db.db;

import android.content.Context;

import app.dispatch.DatabaseConfiguration;
import app.dispatch.InvalidationTracker;
import app.dispatch.RoomOpenHelper;

import app.sqlite.FrameworkSQLiteOpenHelper;
import app.framework.FrameworkSQLiteOpenHelperFactory;

import app.schema.DBUtil;
import app.schema.TableInfo;

import app.settings.dao.ActionDao;
import app.settings.dao.GlobalSettingDao;
import app.settings.dao.GlobalSettingDaoImpl;
import app.settings.dao.ScriptDaoImpl;
import app.settings.dao.TouchDao;
import app.settings.dao.TouchDaoImpl;

import app.sqlite.SupportSQLiteDatabase;
import app.sqlite.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class GlobalDB_Impl extends GlobalDB {
    /**
     * Volatile so that an instance published inside the synchronized block is visible to threads
     * taking the unlocked fast path in the accessor.
     */
    public volatile GlobalSettingDao _globalSettingDao;

    public volatile ActionDao _scriptDao;

    public volatile TouchDao _touchDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first string passed after the delegate is the same literal that createAllTables
        // writes into room_master_table, so the two have to be edited as a pair.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
            // IF NOT EXISTS makes rerunning on an existing file leave the tables as they are;
            // every NOT NULL and DEFAULT clause here is checked again in onValidateSchema, so any
            // change must be made in both places or validation reports a mismatch.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // 设置
                // 创建个 全局设置表
                _db.execSQL("CREATE TABLE IF NOT EXISTS `global_setting` (`id` INTEGER NOT NULL, `time_before_touch` INTEGER NOT NULL, `touch_time_duration` INTEGER NOT NULL, `slide_time_duration` INTEGER NOT NULL, `repeat_touch` INTEGER NOT NULL, `fly_menu_x` REAL NOT NULL, `fly_menu_y` REAL NOT NULL, `fly_menu_size` INTEGER NOT NULL, `touch_size` INTEGER NOT NULL, `random_touch` INTEGER NOT NULL, `publicity_count` INTEGER NOT NULL, `remove_publicity` INTEGER NOT NULL, `time_between_each_repetition` INTEGER NOT NULL DEFAULT 100, PRIMARY KEY(`id`))");
                //  操作
                _db.execSQL("CREATE TABLE IF NOT EXISTS `script` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `shortcut` INTEGER NOT NULL, `execution_type` INTEGER NOT NULL, `execution_time` INTEGER NOT NULL, `execution_cycle` INTEGER NOT NULL)");
                // 单个触点
                _db.execSQL("CREATE TABLE IF NOT EXISTS `touch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `id_script` INTEGER, `position` INTEGER NOT NULL, `type` INTEGER NOT NULL, `points` TEXT, `time_before_touch` INTEGER NOT NULL DEFAULT 1000, `execution_time` INTEGER NOT NULL DEFAULT 1000, `repeat_touch` INTEGER NOT NULL DEFAULT 1, `random_touch` INTEGER NOT NULL DEFAULT 0, `simultaneous_touch` INTEGER NOT NULL DEFAULT 0, `name` TEXT DEFAULT 'TOUCH', `time_between_each_repetition` INTEGER NOT NULL DEFAULT 100)");
                // INSERT OR REPLACE on the fixed key 42 keeps exactly one row, overwriting the
                // stored identity hash instead of adding another row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfc7ff6393f7ef54eb8f48f2a57a3a5a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drop order does not matter because none of the tables declares a foreign key on
                // another.
                _db.execSQL("DROP TABLE IF EXISTS `global_setting`");
                _db.execSQL("DROP TABLE IF EXISTS `script`");
                _db.execSQL("DROP TABLE IF EXISTS `touch`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker initialised before any callback's onOpen
                // runs, so callbacks start only once both are in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each expected column mirrors the DDL: the third argument is true for NOT NULL,
                // the fourth is 1 only for the primary key, the fifth is the DEFAULT text; for
                // example time_between_each_repetition is NOT NULL DEFAULT 100, giving true, 0,
                // "100". Capacity 13 equals the column count.
                final HashMap<String, TableInfo.Column> _columnsGlobalSetting = new HashMap<String, TableInfo.Column>(13);
                _columnsGlobalSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsGlobalSetting.put("time_before_touch", new TableInfo.Column("time_before_touch", "INTEGER", true, 0, null, 1));
                _columnsGlobalSetting.put("touch_time_duration", new TableInfo.Column("touch_time_duration", "INTEGER", true, 0, null, 1));
                _columnsGlobalSetting.put("slide_time_duration", new TableInfo.Column("slide_time_duration", "INTEGER", true, 0, null, 1));
                _columnsGlobalSetting.put("repeat_touch", new TableInfo.Column("repeat_touch", "INTEGER", true, 0, null, 1));
                _columnsGlobalSetting.put("fly_menu_x", new TableInfo.Column("fly_menu_x", "REAL", true, 0, null, 1));
                _columnsGlobalSetting.put("fly_menu_y", new TableInfo.Column("fly_menu_y", "REAL", true, 0, null, 1));
                _columnsGlobalSetting.put("fly_menu_size", new TableInfo.Column("fly_menu_size", "INTEGER", true, 0, null, 1));
                _columnsGlobalSetting.put("touch_size", new TableInfo.Column("touch_size", "INTEGER", true, 0, null, 1));
                _columnsGlobalSetting.put("random_touch", new TableInfo.Column("random_touch", "INTEGER", true, 0, null, 1));
                _columnsGlobalSetting.put("publicity_count", new TableInfo.Column("publicity_count", "INTEGER", true, 0, null, 1));
                _columnsGlobalSetting.put("remove_publicity", new TableInfo.Column("remove_publicity", "INTEGER", true, 0, null, 1));
                _columnsGlobalSetting.put("time_between_each_repetition", new TableInfo.Column("time_between_each_repetition", "INTEGER", true, 0, "100", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalSetting = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGlobalSetting = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGlobalSetting = new TableInfo("global_setting", _columnsGlobalSetting, _foreignKeysGlobalSetting, _indicesGlobalSetting);
                final TableInfo _existingGlobalSetting = TableInfo.read(_db, "global_setting");
                // Tables are checked in the order global_setting, script, touch, and the first
                // mismatch returns a failed result whose message prints the expected and the found
                // TableInfo; tables after it are not read.
                if (!_infoGlobalSetting.equals(_existingGlobalSetting)) {
                    return new RoomOpenHelper.ValidationResult(false, "global_setting(com.pritano.clickforme.android.db.entity.GlobalSettingEntity).\n"
                            + " Expected:\n" + _infoGlobalSetting + "\n"
                            + " Found:\n" + _existingGlobalSetting);
                }
                final HashMap<String, TableInfo.Column> _columnsScript = new HashMap<String, TableInfo.Column>(6);
                // Not-null is false here because the DDL declares id INTEGER PRIMARY KEY
                // AUTOINCREMENT without NOT NULL, unlike global_setting.id, which is declared NOT
                // NULL.
                _columnsScript.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsScript.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsScript.put("shortcut", new TableInfo.Column("shortcut", "INTEGER", true, 0, null, 1));
                _columnsScript.put("execution_type", new TableInfo.Column("execution_type", "INTEGER", true, 0, null, 1));
                _columnsScript.put("execution_time", new TableInfo.Column("execution_time", "INTEGER", true, 0, null, 1));
                _columnsScript.put("execution_cycle", new TableInfo.Column("execution_cycle", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScript = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScript = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScript = new TableInfo("script", _columnsScript, _foreignKeysScript, _indicesScript);
                final TableInfo _existingScript = TableInfo.read(_db, "script");
                if (!_infoScript.equals(_existingScript)) {
                    return new RoomOpenHelper.ValidationResult(false, "script(com.pritano.clickforme.android.db.entity.ScriptEntity).\n"
                            + " Expected:\n" + _infoScript + "\n"
                            + " Found:\n" + _existingScript);
                }
                final HashMap<String, TableInfo.Column> _columnsTouch = new HashMap<String, TableInfo.Column>(12);
                _columnsTouch.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsTouch.put("id_script", new TableInfo.Column("id_script", "INTEGER", false, 0, null, 1));
                _columnsTouch.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                _columnsTouch.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsTouch.put("points", new TableInfo.Column("points", "TEXT", false, 0, null, 1));
                _columnsTouch.put("time_before_touch", new TableInfo.Column("time_before_touch", "INTEGER", true, 0, "1000", 1));
                _columnsTouch.put("execution_time", new TableInfo.Column("execution_time", "INTEGER", true, 0, "1000", 1));
                _columnsTouch.put("repeat_touch", new TableInfo.Column("repeat_touch", "INTEGER", true, 0, "1", 1));
                _columnsTouch.put("random_touch", new TableInfo.Column("random_touch", "INTEGER", true, 0, "0", 1));
                _columnsTouch.put("simultaneous_touch", new TableInfo.Column("simultaneous_touch", "INTEGER", true, 0, "0", 1));
                // The default keeps its SQL quotes, 'TOUCH', exactly as written in the DDL, while
                // numeric defaults such as 1000 appear bare.
                _columnsTouch.put("name", new TableInfo.Column("name", "TEXT", false, 0, "'TOUCH'", 1));
                _columnsTouch.put("time_between_each_repetition", new TableInfo.Column("time_between_each_repetition", "INTEGER", true, 0, "100", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTouch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTouch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTouch = new TableInfo("touch", _columnsTouch, _foreignKeysTouch, _indicesTouch);
                final TableInfo _existingTouch = TableInfo.read(_db, "touch");
                if (!_infoTouch.equals(_existingTouch)) {
                    return new RoomOpenHelper.ValidationResult(false, "touch(com.pritano.clickforme.android.db.entity.TouchEntity).\n"
                            + " Expected:\n" + _infoTouch + "\n"
                            + " Found:\n" + _existingTouch);
                }
                // Reached only when all three tables match their expected form.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "cfc7ff6393f7ef54eb8f48f2a57a3a5a", "19487371bceca053075802b91e04fed7");
        // The context is checked only after the delegate is built, so a null context ends here
        // with IllegalArgumentException and no helper is returned; the name is passed on as given.
        final Context _context = config.context;
        final String _name = config.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // 工厂须为FrameworkSQLiteOpenHelperFactory
        final FrameworkSQLiteOpenHelperFactory _factory = config.sqliteOpenHelperFactory;
        return new FrameworkSQLiteOpenHelper(_context, _name, _openCallback, false);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty; the listed table names are the
        // same three that createAllTables creates.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "global_setting", "script","touch");
    }

    @Override
    public GlobalSettingDao globalSettingDao() {
        // Double-checked locking: the unlocked read serves every call after the first, and the
        // second null check inside the lock stops two racing threads from each building a
        // GlobalSettingDaoImpl, so one instance exists per database.
        if (_globalSettingDao != null) {
            return _globalSettingDao;
        } else {
            synchronized(this) {
                if(_globalSettingDao == null) {
                    _globalSettingDao = new GlobalSettingDaoImpl(this);
                }
                return _globalSettingDao;
            }
        }
    }

    @Override
    public ActionDao scriptDao() {
        // Same double-checked pattern as globalSettingDao; the field holds a ScriptDaoImpl built
        // once per database.
        if (_scriptDao != null) {
            return _scriptDao;
        } else {
            synchronized(this) {
                if(_scriptDao == null) {
                    _scriptDao = new ScriptDaoImpl(this);
                }
                return _scriptDao;
            }
        }
    }

    @Override
    public TouchDao touchDao() {
        // Same double-checked pattern; one TouchDaoImpl is created per database instance.
        if (_touchDao != null) {
            return _touchDao;
        } else {
            synchronized(this) {
                if(_touchDao == null) {
                    _touchDao = new TouchDaoImpl(this);
                }
                return _touchDao;
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A new map is built on every call, and each DAO maps to an empty list, so no DAO names
        // any converter class.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(GlobalSettingDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ActionDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TouchDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }
}
