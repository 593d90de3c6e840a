/*
 * Maps rows of the script table, and the touch rows linked to them by id_script, between SQLite
 * and ScriptEntity, TouchEntity and ScriptBundle objects through Room. The constructor builds an
 * insert adapter, a delete adapter and an update adapter, plus a shared statement that resets a
 * shortcut value. Each write method wraps one of these in a single transaction inside a Callable
 * handed to SingleFromCallable or CompletableFromCallable, so nothing touches the database until
 * that Callable runs. getScripts reads every script and collects their ids, then passes them to
 * __fetchRelationshiptouchAsmodelTouchEntity, which fills one touch list per id before the bundles
 * are built. Everything shares the single RoomDatabase given to the constructor.
 */
package app.settings.dao;

import android.database.Cursor;

import android.util.LongSparseArray;
import androidx.lifecycle.LiveData;
import app.dispatch.EntityDeletionOrUpdateAdapter;
import app.dispatch.EntityInsertionAdapter;
import app.dispatch.RoomDatabase;
import app.dispatch.RoomSQLiteQuery;
import app.dispatch.SharedSQLiteStatement;
import app.schema.CursorUtil;
import app.schema.DBUtil;
import app.schema.StringUtil;
import app.sqlite.SupportSQLiteStatement;

import app.model.ScriptBundle;
import app.model.ScriptEntity;
import app.model.TouchEntity;
import app.completable.CompletableFromCallable;
import app.rx.Completable;
import app.rx.Single;
import app.single.SingleFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ScriptDaoImpl implements ActionDao {
    /**
     * Database that every adapter, statement and query in this class is bound to; it also opens
     * and closes the transactions around each operation.
     */
    private final RoomDatabase __db;
    
    /**
     * Writes a whole ScriptEntity with INSERT OR REPLACE, so a row whose id already exists is
     * overwritten rather than rejected.
     */
    private final EntityInsertionAdapter<ScriptEntity> __insertionAdapterOfScriptEntity;
    
    /**
     * Deletes by the id column alone; the other fields of the passed entity are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<ScriptEntity> __deletionAdapterOfScriptEntity;
    
    /**
     * Rewrites all six columns of the row whose id matches the entity's current id.
     */
    private final EntityDeletionOrUpdateAdapter<ScriptEntity> __updateAdapterOfScriptEntity;
    
    /**
     * Reusable UPDATE that moves every script holding a given shortcut value to -1.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearShortcut;
    
    public ScriptDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScriptEntity = new EntityInsertionAdapter<ScriptEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `script` (`id`,`name`,`shortcut`,`execution_type`,`execution_time`,`execution_cycle`) VALUES (?,?,?,?,?,?)";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement stmt, final ScriptEntity value) {
                // A null scriptId is bound as SQL NULL instead of being unboxed, which would throw
                // NullPointerException.
                if (value.scriptId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.scriptId);
                }
                if (value.scriptName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.scriptName);
                }
                // The four int fields are primitive, so they are never null and are widened to
                // long for binding.
                stmt.bindLong(3, value.shortcut);
                stmt.bindLong(4, value.executionType);
                stmt.bindLong(5, value.executionTime);
                stmt.bindLong(6, value.executionCycle);
            }
        };
        this.__deletionAdapterOfScriptEntity = new EntityDeletionOrUpdateAdapter<ScriptEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `script` WHERE `id` = ?";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement stmt, final ScriptEntity value) {
                // With a null id the statement becomes WHERE id = NULL, which matches no row, so
                // that entity counts as zero deleted.
                if (value.scriptId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.scriptId);
                }
            }
        };
        this.__updateAdapterOfScriptEntity = new EntityDeletionOrUpdateAdapter<ScriptEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint conflict, such as changing id to one already in use,
                // aborts this statement and throws instead of replacing the other row.
                return "UPDATE OR ABORT `script` SET `id` = ?,`name` = ?,`shortcut` = ?,`execution_type` = ?,`execution_time` = ?,`execution_cycle` = ? WHERE `id` = ?";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement stmt, final ScriptEntity value) {
                if (value.scriptId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.scriptId);
                }
                if (value.scriptName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.scriptName);
                }
                stmt.bindLong(3, value.shortcut);
                stmt.bindLong(4, value.executionType);
                stmt.bindLong(5, value.executionTime);
                stmt.bindLong(6, value.executionCycle);
                // Parameter 7 feeds the WHERE clause and repeats the id from parameter 1, so the
                // id itself never changes and a null id matches no row.
                if (value.scriptId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.scriptId);
                }
            }
        };
        this.__preparedStmtOfClearShortcut = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the shortcut to clear. For example, with 2 every script holding
                // shortcut 2 gets -1, which getScripts then sorts after shortcuts 0 to 3.
                final String _query = "UPDATE script SET shortcut = -1 WHERE shortcut = ?";
                return _query;
            }
        };
    }
    
    @Override
    public Single<Integer> clearShortcut(final int shortcut) {
        return new SingleFromCallable<>(new Callable<Integer>() {
            @Override
            public Integer call() {
                // The shared statement is acquired per call and handed back in the finally block.
                // It is therefore released even when the UPDATE throws, and the next call can
                // reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearShortcut.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, shortcut);
                // Room check that this blocking call is not made from inside a suspending
                // transaction; it must come before beginTransaction.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the count of rows the UPDATE touched, which is 0
                    // when no script held the shortcut.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // If setTransactionSuccessful did not run, endTransaction rolls the change
                    // back, so an exception leaves the table unchanged.
                    __db.endTransaction();
                    __preparedStmtOfClearShortcut.release(_stmt);
                }
            }
        });
    }
    
    @Override
    public Single<Integer> updateScripts(final ScriptEntity... script) {
        return new SingleFromCallable<>(new Callable<Integer>() {
            @Override
            public Integer call() {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    final int _result = __updateAdapterOfScriptEntity.handleMultiple(script);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
    
    @Override
    public LiveData<List<ScriptBundle>> getScripts() {
        // The CASE gives shortcuts 0, 1, 2, 3 and -1 the ranks 0 to 4, and any other value gets
        // NULL, which SQLite sorts first; ties sort by name. For example, shortcuts 2, -1, 0 and 7
        // come out in the order 7, 0, 2, -1.
        final String _sql = "SELECT * FROM script ORDER BY CASE WHEN shortcut = 0 THEN 0 WHEN shortcut = 1 THEN 1 WHEN shortcut = 2 THEN 2 WHEN shortcut = 3 THEN 3 WHEN shortcut = -1 THEN 4 END, name";
        // No arguments are bound, so this pooled query is acquired once and reused on every re-run
        // until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Both tables are observed because the result includes touch rows; the true flag marks the
        // Callable as one that runs inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"touch","script"}, true, new Callable<List<ScriptBundle>>() {
            @Override
            public List<ScriptBundle> call() {
                __db.assertNotSuspendingTransaction();
                // The script read and the touch read run in one transaction, so both see the same
                // database state.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfShortcut = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut");
                        final int _cursorIndexOfExecutionType = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_type");
                        final int _cursorIndexOfExecutionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_time");
                        final int _cursorIndexOfExecutionCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_cycle");
                        // Keyed by script id, each value is an empty list that the relation method
                        // fills; the 10 is only an initial capacity.
                        final LongSparseArray<ArrayList<TouchEntity>> _collectionTouches = new LongSparseArray<ArrayList<TouchEntity>>(10);
                        while (_cursor.moveToNext()) {
                            // Rows without an id get no entry, and a repeated id reuses the
                            // existing list, so each id is looked up once.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey;
                                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<TouchEntity> _tmpTouchesCollection = _collectionTouches.get(_tmpKey);
                                if (_tmpTouchesCollection == null) {
                                    _tmpTouchesCollection = new ArrayList<TouchEntity>();
                                    _collectionTouches.put(_tmpKey, _tmpTouchesCollection);
                                }
                            }
                        }
                        // Rewinds to before the first row so the second while loop starts again
                        // from row 0.
                        _cursor.moveToPosition(-1);
                        // Must run before the second pass, which reads the finished lists out of
                        // the map.
                        __fetchRelationshiptouchAsmodelTouchEntity(_collectionTouches);
                        final List<ScriptBundle> _result = new ArrayList<ScriptBundle>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final ScriptBundle _item;
                            final ScriptEntity _tmpScript;
                            // A ScriptEntity is built unless all six columns are NULL, in which
                            // case the bundle's script is null.
                            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfShortcut) && _cursor.isNull(_cursorIndexOfExecutionType) && _cursor.isNull(_cursorIndexOfExecutionTime) && _cursor.isNull(_cursorIndexOfExecutionCycle))) {
                                _tmpScript = new ScriptEntity();
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpScript.scriptId = null;
                                } else {
                                    _tmpScript.scriptId = _cursor.getInt(_cursorIndexOfId);
                                }
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpScript.scriptName = null;
                                } else {
                                    _tmpScript.scriptName = _cursor.getString(_cursorIndexOfName);
                                }
                                _tmpScript.shortcut = _cursor.getInt(_cursorIndexOfShortcut);
                                _tmpScript.executionType = _cursor.getInt(_cursorIndexOfExecutionType);
                                _tmpScript.executionTime = _cursor.getInt(_cursorIndexOfExecutionTime);
                                _tmpScript.executionCycle = _cursor.getInt(_cursorIndexOfExecutionCycle);
                            }  else  {
                                _tmpScript = null;
                            }
                            final ArrayList<TouchEntity> _tmpTouchesCollection_1;
                            final long _tmpKey_1;
                            // A row with a null id, or with an id the map lacks, gets a fresh
                            // empty list instead, so touches is never null.
                            if (! _cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                                _tmpTouchesCollection_1 = _collectionTouches.get(_tmpKey_1);
                            }  else  {
                                _tmpTouchesCollection_1 = null;
                            }
                            if (_tmpTouchesCollection_1 == null) {
                                _item = new ScriptBundle();
                                _item.script = _tmpScript;
                                _item.touches = new ArrayList<TouchEntity>();
                            }  else  {
                                _item = new ScriptBundle();
                                _item.script = _tmpScript;
                                // This is the same list object stored in the map, so rows sharing
                                // an id would share one list.
                                _item.touches = _tmpTouchesCollection_1;
                            }
                            _result.add(_item);
                        }
                        // Only reached once every row is built; an exception ends the transaction
                        // without marking it successful.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
            
            @Override
            public void finalize() {
                // Returns the pooled query only when the Callable object is finalized, since every
                // re-run needs it.
                _statement.release();
            }
        });
    }
    
    @Override
    public Single<Integer> deleteScripts(final ScriptEntity... script) {
        return new SingleFromCallable<>(new Callable<Integer>() {
            @Override
            public Integer call() {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    final int _result = __deletionAdapterOfScriptEntity.handleMultiple(script);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
    
    @Override
    public Completable insertScripts(final ScriptEntity... script) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    __insertionAdapterOfScriptEntity.insert(script);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
    
    /**
     * Fills each list in _map with the touch rows whose id_script equals its key. The lists are
     * mutated in place rather than replaced, so callers holding the map see the touches
     * afterwards. It opens no transaction of its own.
     */
    public final void __fetchRelationshiptouchAsmodelTouchEntity(
            final LongSparseArray<ArrayList<TouchEntity>> _map) {
        // With no keys there is nothing to look up, so an empty IN () list is never built.
        if (_map.size() == 0) {
            return;
        }
        // SQLite limits bound variables, so large key sets are fetched in chunks of 999
        if (_map.size() > 999) {
            // For example, 2500 keys go out as batches of 999, 999 and 502. Each recursive call
            // sees at most 999 keys and so takes the single-query path below.
            LongSparseArray<ArrayList<TouchEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<TouchEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The chunk holds the same list objects as _map, so touches added during the
                // recursive call land in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshiptouchAsmodelTouchEntity(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<TouchEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the final partial chunk; when the key count is an exact multiple of 999 this
            // step is skipped.
            if (_tmpIndex > 0) {
                __fetchRelationshiptouchAsmodelTouchEntity(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`id_script`,`position`,`type`,`points`,`time_before_touch`,`execution_time`,`repeat_touch`,`random_touch`,`simultaneous_touch`,`name`,`time_between_each_repetition` FROM `touch` WHERE `id_script` IN (");
        final int _inputSize = _map.size();
        // Appends one ? per key, separated by commas; for example, 3 keys give IN (?,?,?). The
        // keys are then bound below in the map's key order.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_script");
            // If the result has no id_script column, no row can be matched to a list, so every
            // list stays empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdScript = CursorUtil.getColumnIndexOrThrow(_cursor, "id_script");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
            final int _cursorIndexOfTimeBeforeTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "time_before_touch");
            final int _cursorIndexOfExecutionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_time");
            final int _cursorIndexOfRepeatTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_touch");
            final int _cursorIndexOfRandomTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "random_touch");
            final int _cursorIndexOfSimultaneousTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "simultaneous_touch");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTimeBetweenEachRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "time_between_each_repetition");
            ArrayList<TouchEntity> _tmpRelation = null;
            while (_cursor.moveToNext()) {
                // A touch with a NULL id_script belongs to no script and is skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // A row is added only when its id_script is one of this map's keys; otherwise
                    // it is skipped.
                    _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final TouchEntity _item_1 = new TouchEntity();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item_1.touchId = null;
                        } else {
                            _item_1.touchId = _cursor.getInt(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfIdScript)) {
                            _item_1.scriptId = null;
                        } else {
                            _item_1.scriptId = _cursor.getInt(_cursorIndexOfIdScript);
                        }
                        _item_1.position = _cursor.getInt(_cursorIndexOfPosition);
                        _item_1.type = _cursor.getInt(_cursorIndexOfType);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfPoints)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPoints);
                        }
                        // points is set through setPoints rather than by a direct field write, the
                        // only column handled this way here.
                        _item_1.setPoints(_tmp);
                        _item_1.timeBeforeTouch = _cursor.getInt(_cursorIndexOfTimeBeforeTouch);
                        _item_1.executionTime = _cursor.getInt(_cursorIndexOfExecutionTime);
                        _item_1.repeatTouch = _cursor.getInt(_cursorIndexOfRepeatTouch);
                        _item_1.randomTouch = _cursor.getInt(_cursorIndexOfRandomTouch);
                        _item_1.simultaneousTouch = _cursor.getInt(_cursorIndexOfSimultaneousTouch);
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _item_1.touchName = null;
                        } else {
                            _item_1.touchName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item_1.timeBetweenEachRepetition = _cursor.getInt(_cursorIndexOfTimeBetweenEachRepetition);
                        // The order of touches within a list follows the cursor, and the query has
                        // no ORDER BY, so that order is not fixed.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
