/*
 * Stands in for the data-transport SQLite event store: its database (events, their payload chunks
 * and metadata, and transport contexts), its limits, and the helpers the project's event-row
 * callbacks (BackgroundTask, MultiCallback) use.
 */
package x2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import app.ui2.BackgroundTask;

public class l_2 extends SQLiteOpenHelper {
    /** Encoding of payloads stored without one. */
    public static final p2.b_2 q = new p2.b_2("proto");

    public final Limits p;

    /** name null keeps the database in memory. */
    public l_2(Context context, String name, Limits p) {
        super(context, name, null, 1);
        this.p = p;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                + " payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL,"
                + " inline BOOLEAN NOT NULL)");
        db.execSQL("CREATE TABLE event_payloads (event_id INTEGER NOT NULL, sequence_num INTEGER NOT NULL,"
                + " bytes BLOB NOT NULL, PRIMARY KEY (event_id, sequence_num))");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                + " name TEXT NOT NULL, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase b() {
        return getWritableDatabase();
    }

    /** The row id of the stored transport context equal to this one, or null. */
    public Long o(SQLiteDatabase db, s2.i_2 context) {
        String priority = String.valueOf(a3.a_2.a(context.d()));
        String[] args = context.c() == null ? new String[]{context.b(), priority}
                : new String[]{context.b(), priority, Base64.encodeToString(context.c(), 0)};
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? AND priority = ? AND extras "
                + (context.c() == null ? "IS NULL" : "= ?"), args, null, null, null);
        return (Long) J(cursor, c -> ((Cursor) c).moveToNext() ? ((Cursor) c).getLong(0) : null);
    }

    /** Persists the event in one transaction; returns its row id, or -1 when the store is full. */
    public long z(s2.i_2 context, s2.f_2 event) {
        SQLiteDatabase db = b();
        db.beginTransaction();
        try {
            Long id = (Long) new BackgroundTask(this, context, event).a(db);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /** Applies the function to the cursor and closes it. */
    public static Object J(Cursor cursor, b_2 function) {
        try {
            return function.a(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A step run against the database or a cursor. */
    public interface b_2 {
        Object a(Object value);
    }

    /** One metadata name and value read from event_metadata. */
    public static final class c_2 {
        public final String a;
        public final String b;

        public c_2(String a, String b, Object unused) {
            this.a = a;
            this.b = b;
        }
    }

    /** The store's limits. */
    public static final class Limits {
        private final long maxBytes;
        private final int maxBlobBytes;
        private final int loadBatchSize;

        public Limits(long maxBytes, int maxBlobBytes, int loadBatchSize) {
            this.maxBytes = maxBytes;
            this.maxBlobBytes = maxBlobBytes;
            this.loadBatchSize = loadBatchSize;
        }

        /** Rows read per load. */
        public int c() {
            return loadBatchSize;
        }

        /** Largest payload kept inline in its events row. */
        public int d() {
            return maxBlobBytes;
        }

        /** Database size at which no more events are stored. */
        public long e() {
            return maxBytes;
        }
    }
}
