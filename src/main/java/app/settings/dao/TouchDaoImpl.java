/*
 * Stores and reads TouchEntity rows of the touch table through Room, all against the one
 * RoomDatabase given to the constructor. The constructor builds an INSERT OR REPLACE adapter, a
 * delete-by-id adapter and an update-by-id adapter. Each write method runs one of them over every
 * passed entity inside a single transaction, wrapped in a Callable handed to SingleFromCallable or
 * CompletableFromCallable, so no SQL runs until that Callable is called. getTouchesByScript returns LiveData that re-reads one
 * script's touches whenever the touch table changes.
 */
package app.settings.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import app.dispatch.EntityDeletionOrUpdateAdapter;
import app.dispatch.EntityInsertionAdapter;
import app.dispatch.RoomDatabase;
import app.dispatch.RoomSQLiteQuery;
import app.schema.CursorUtil;
import app.schema.DBUtil;
import app.sqlite.SupportSQLiteStatement;

import app.model.TouchEntity;
import app.completable.CompletableFromCallable;
import app.rx.Completable;
import app.rx.Single;
import app.single.SingleFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TouchDaoImpl implements TouchDao {
    /**
     * Shared by the adapters, the transactions and the read query.
     */
    private final RoomDatabase __db;
    
    /**
     * Writes all twelve columns; a row with an existing id is replaced, not rejected.
     */
    private final EntityInsertionAdapter<TouchEntity> __insertionAdapterOfTouchEntity;
    
    /**
     * Deletes by the id column only, ignoring every other field.
     */
    private final EntityDeletionOrUpdateAdapter<TouchEntity> __deletionAdapterOfTouchEntity;
    
    /**
     * Rewrites every column of the row matching the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<TouchEntity> __updateAdapterOfTouchEntity;
    
    public TouchDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTouchEntity = new EntityInsertionAdapter<TouchEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `touch` (`id`,`id_script`,`position`,`type`,`points`,`time_before_touch`,`execution_time`,`repeat_touch`,`random_touch`,`simultaneous_touch`,`name`,`time_between_each_repetition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement stmt, final TouchEntity value) {
                // Nullable Integer and String fields bind SQL NULL when null, while the primitive
                // int fields are always bound as values.
                if (value.touchId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.touchId);
                }
                if (value.scriptId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.scriptId);
                }
                // Bind positions must follow the column list in createQuery, since parameter n
                // fills the nth listed column.
                stmt.bindLong(3, value.position);
                stmt.bindLong(4, value.type);
                if (value.points == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.points);
                }
                stmt.bindLong(6, value.timeBeforeTouch);
                stmt.bindLong(7, value.executionTime);
                stmt.bindLong(8, value.repeatTouch);
                stmt.bindLong(9, value.randomTouch);
                stmt.bindLong(10, value.simultaneousTouch);
                if (value.touchName == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.touchName);
                }
                stmt.bindLong(12, value.timeBetweenEachRepetition);
            }
        };
        this.__deletionAdapterOfTouchEntity = new EntityDeletionOrUpdateAdapter<TouchEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `touch` WHERE `id` = ?";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement stmt, final TouchEntity value) {
                // A null touchId binds NULL, and WHERE id = NULL matches nothing, so that entity
                // deletes 0 rows.
                if (value.touchId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.touchId);
                }
            }
        };
        this.__updateAdapterOfTouchEntity = new EntityDeletionOrUpdateAdapter<TouchEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint conflict aborts the statement with an exception
                // rather than overwriting another row.
                return "UPDATE OR ABORT `touch` SET `id` = ?,`id_script` = ?,`position` = ?,`type` = ?,`points` = ?,`time_before_touch` = ?,`execution_time` = ?,`repeat_touch` = ?,`random_touch` = ?,`simultaneous_touch` = ?,`name` = ?,`time_between_each_repetition` = ? WHERE `id` = ?";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement stmt, final TouchEntity value) {
                if (value.touchId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.touchId);
                }
                if (value.scriptId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.scriptId);
                }
                stmt.bindLong(3, value.position);
                stmt.bindLong(4, value.type);
                if (value.points == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.points);
                }
                stmt.bindLong(6, value.timeBeforeTouch);
                stmt.bindLong(7, value.executionTime);
                stmt.bindLong(8, value.repeatTouch);
                stmt.bindLong(9, value.randomTouch);
                stmt.bindLong(10, value.simultaneousTouch);
                if (value.touchName == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.touchName);
                }
                stmt.bindLong(12, value.timeBetweenEachRepetition);
                // Parameter 13 is the WHERE id and repeats parameter 1, so the row keeps its id
                // and a null touchId updates nothing.
                if (value.touchId == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.touchId);
                }
            }
        };
    }
    
    @Override
    public Single<Integer> updateTouches(final TouchEntity... touch) {
        return new SingleFromCallable<>(new Callable<Integer>() {
            @Override
            public Integer call() {
                // Room guard against running this blocking code inside a suspending transaction.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    final int _result = __updateAdapterOfTouchEntity.handleMultiple(touch);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
    
    @Override
    public Completable insertTouches(final TouchEntity... touch) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTouchEntity.insert(touch);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
    
    @Override
    public LiveData<List<TouchEntity>> getTouchesByScript(final Integer id_script) {
        final String _sql = "SELECT * FROM touch WHERE id_script = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and id_script = NULL is never true in SQL, so that LiveData always
        // holds an empty list.
        if (id_script == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id_script);
        }
        // Only the touch table is watched, and the false flag means no transaction wraps the read.
        return __db.getInvalidationTracker().createLiveData(new String[] {"touch"}, false, new Callable<List<TouchEntity>>() {
            @Override
            public List<TouchEntity> call() {
                // The argument was bound once above, so every re-run reads the same script's rows.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTouchId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfScriptId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_script");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                    final int _cursorIndexOfTimeBeforeTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "time_before_touch");
                    final int _cursorIndexOfExecutionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_time");
                    final int _cursorIndexOfRepeatTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_touch");
                    final int _cursorIndexOfRandomTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "random_touch");
                    final int _cursorIndexOfSimultaneousTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "simultaneous_touch");
                    final int _cursorIndexOfTouchName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTimeBetweenEachRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "time_between_each_repetition");
                    // Sized to the row count so the list does not grow while it is filled.
                    final List<TouchEntity> _result = new ArrayList<TouchEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TouchEntity _item;
                        _item = new TouchEntity();
                        final Integer _tmpTouchId;
                        // Nullable columns map to null fields, while the primitive columns are
                        // read with getInt directly.
                        if (_cursor.isNull(_cursorIndexOfTouchId)) {
                            _tmpTouchId = null;
                        } else {
                            _tmpTouchId = _cursor.getInt(_cursorIndexOfTouchId);
                        }
                        _item.touchId = _tmpTouchId;
                        final Integer _tmpScriptId;
                        if (_cursor.isNull(_cursorIndexOfScriptId)) {
                            _tmpScriptId = null;
                        } else {
                            _tmpScriptId = _cursor.getInt(_cursorIndexOfScriptId);
                        }
                        _item.scriptId = _tmpScriptId;
                        _item.position = _cursor.getInt(_cursorIndexOfPosition);
                        _item.type = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpPoints;
                        if (_cursor.isNull(_cursorIndexOfPoints)) {
                            _tmpPoints = null;
                        } else {
                            _tmpPoints = _cursor.getString(_cursorIndexOfPoints);
                        }
                        // points is set through setPoints, unlike the other fields, which are
                        // assigned directly.
                        _item.setPoints(_tmpPoints);
                        _item.timeBeforeTouch = _cursor.getInt(_cursorIndexOfTimeBeforeTouch);
                        _item.executionTime = _cursor.getInt(_cursorIndexOfExecutionTime);
                        _item.repeatTouch = _cursor.getInt(_cursorIndexOfRepeatTouch);
                        _item.randomTouch = _cursor.getInt(_cursorIndexOfRandomTouch);
                        _item.simultaneousTouch = _cursor.getInt(_cursorIndexOfSimultaneousTouch);
                        final String _tmpTouchName;
                        if (_cursor.isNull(_cursorIndexOfTouchName)) {
                            _tmpTouchName = null;
                        } else {
                            _tmpTouchName = _cursor.getString(_cursorIndexOfTouchName);
                        }
                        _item.touchName = _tmpTouchName;
                        _item.timeBetweenEachRepetition = _cursor.getInt(_cursorIndexOfTimeBetweenEachRepetition);
                        _result.add(_item);
                    }
                    // A new list is built on every run; when no rows match, the result is an empty
                    // list, never null.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            
            @Override
            public void finalize() {
                // Releases the pooled query only when the Callable is finalized, because every
                // re-query reuses the bound statement.
                _statement.release();
            }
        });
    }
    
    @Override
    public Single<Integer> deleteTouches(final TouchEntity... touch) {
        return new SingleFromCallable<>(new Callable<Integer>() {
            @Override
            public Integer call() {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    final int _result = __deletionAdapterOfTouchEntity.handleMultiple(touch);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
}
