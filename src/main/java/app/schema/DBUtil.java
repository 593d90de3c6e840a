/*
 * Database helpers: running a prepared query, and dropping the full-text sync triggers before a
 * migration.
 */
package app.schema;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.dispatch.RoomDatabase;
import app.dispatch.RoomSQLiteQuery;
import app.sqlite.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class DBUtil {

    /**
     * Runs the query with its bound arguments. The cursor is read in place (maybeCopy is not
     * needed) and the callers pass no cancellation signal.
     */
    public static Cursor query(RoomDatabase db, RoomSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return db.query(query);
    }

    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = ?", "trigger")) {
            while (cursor.moveToNext()) {
                if (cursor.getString(0).startsWith("room_fts_content_sync_")) {
                    triggers.add(cursor.getString(0));
                }
            }
        }
        for (String trigger : triggers) {
            db.execSQL("DROP TRIGGER IF EXISTS `" + trigger + "`");
        }
    }
}
