/*
 * The app's handle on an open SQLite database, over android.database.sqlite's SQLiteDatabase:
 * SQL, typed query arguments, compiled statements and transactions.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

public class SupportSQLiteDatabase {
    public final SQLiteDatabase database;

    public SupportSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    /**
     * Runs a query with its ? arguments bound by type: null, Long/Integer, Double/Float or
     * String.
     */
    public Cursor query(String sql, Object... bindArgs) {
        // The factory binds the arguments onto the compiled query before the cursor is built. That
        // is why rawQueryWithFactory is given null selection arguments.
        return database.rawQueryWithFactory((db, driver, editTable, query) -> {
            // SQLite parameters are numbered from 1, so bindArgs[0] fills the first ?. For
            // example, query("SELECT name FROM sqlite_master WHERE type = ?", "trigger") binds
            // "trigger" at index 1.
            for (int i = 0; i < bindArgs.length; i++) {
                Object arg = bindArgs[i];
                if (arg == null) {
                    query.bindNull(i + 1);
                } else if (arg instanceof Long || arg instanceof Integer) {
                    query.bindLong(i + 1, ((Number) arg).longValue());
                } else if (arg instanceof Double || arg instanceof Float) {
                    query.bindDouble(i + 1, ((Number) arg).doubleValue());
                } else {
                    query.bindString(i + 1, arg.toString());
                }
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return new SupportSQLiteStatement(database.compileStatement(sql));
    }

    /**
     * Transactions follow this order: beginTransaction, then setTransactionSuccessful only once
     * the work has succeeded, then endTransaction in a finally block. endTransaction commits only
     * if the transaction was marked successful and otherwise rolls back.
     */
    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }
}
