/*
 * Stands in for the data-transport SQLite event store: its database (events, their payload chunks
 * and metadata, and transport contexts), its limits, and the helpers the project's event-row
 * callbacks (BackgroundTask, MultiCallback) use.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import app.ui2.BackgroundTask;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public class SQLiteEventStore extends SQLiteOpenHelper {
    /** Encoding of payloads stored without one. */
    public static final Encoding PROTOBUF_ENCODING = new Encoding("proto");

    public final Limits config;

    /** name null keeps the database in memory. */
    public SQLiteEventStore(Context context, String name, Limits config) {
        super(context, name, null, 1);
        this.config = config;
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

    public SQLiteDatabase getDb() {
        return getWritableDatabase();
    }

    /** The row id of the stored transport context equal to this one, or null. */
    public Long getTransportContextId(SQLiteDatabase db, TransportContext context) {
        String priority = String.valueOf(PriorityMapping.toInt(context.getPriority()));
        String[] args = context.getExtras() == null ? new String[]{context.getBackendName(), priority}
                : new String[]{context.getBackendName(), priority, Base64.encodeToString(context.getExtras(), 0)};
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? AND priority = ? AND extras "
                + (context.getExtras() == null ? "IS NULL" : "= ?"), args, null, null, null);
        return (Long) tryWithCursor(cursor, c -> ((Cursor) c).moveToNext() ? ((Cursor) c).getLong(0) : null);
    }

    /** Persists the event in one transaction; returns its row id, or -1 when the store is full. */
    public long persist(TransportContext context, EventInternal event) {
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            Long id = (Long) new BackgroundTask(this, context, event).apply(db);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /** Applies the function to the cursor and closes it. */
    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A step run against the database or a cursor. */
    public interface Function {
        Object apply(Object value);
    }

    /** One metadata name and value read from event_metadata. */
    public static final class Metadata {
        public final String name;
        public final String value;

        public Metadata(String name, String value, Object unused) {
            this.name = name;
            this.value = value;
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
        public int getLoadBatchSize() {
            return loadBatchSize;
        }

        /** Largest payload kept inline in its events row. */
        public int getMaxBlobByteSizePerRow() {
            return maxBlobBytes;
        }

        /** Database size at which no more events are stored. */
        public long getMaxStorageSizeInBytes() {
            return maxBytes;
        }
    }
}
