/*
 * Bundles four unrelated callbacks in one class; the constructor chosen fixes what owner and
 * argument hold, and so which method may be called. apply reads stored event rows and their
 * metadata from SQLite. onChanged pushes an updated touch list into a FlyMenu script bundle and the
 * pointer overlay. then records a fetch status from a finished task, and onSchedule forwards an
 * exception with a crash report. Calling a method that doesn't match the constructor used throws
 * ClassCastException.
 */
package app.ui2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import app.model.ScriptBundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import app.model.TouchEntity;
import app.pointer.JobEntry;
import app.pointer.PointerOverlayView;
import app.util.AppState;
import androidx.lifecycle.Observer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

public final class MultiCallback implements Observer, SQLiteEventStore.Function, TransportScheduleCallback, Continuation {
    /**
     * Receiver object set by the constructor; which type it holds depends on the constructor used.
     */
    public final Object owner;

    public final Object argument;

    @Override
    public Object apply(Object database) {
        SQLiteEventStore owner = (SQLiteEventStore) this.owner;
        TransportContext transportContext = (TransportContext) this.argument;
        SQLiteDatabase db = (SQLiteDatabase) database;
        // Filled from rows of the events table through BackgroundTask. It stays empty when
        // owner.o returns null.
        ArrayList events = new ArrayList();
        Long contextId = owner.getTransportContextId(db, transportContext);
        if (contextId != null) {
            String[] eventColumns = new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms",
                    "payload_encoding", "payload", "code", "inline"};
            String selection = "context_id = ?";
            String[] selectionArgs = new String[]{contextId.toString()};
            // The row limit comes from owner.config.getLoadBatchSize(), converted to a string because
            // SQLiteDatabase.query takes it as text.
            String limit = String.valueOf(owner.config.getLoadBatchSize());
            SQLiteEventStore.tryWithCursor(db.query("events", eventColumns, selection, selectionArgs, null, null, null, limit),
                    new BackgroundTask(owner, events, transportContext));
        }
        HashMap metadataByEvent = new HashMap();
        // Builds an IN clause from the collected event ids. For example, ids 4, 7 and 9 give
        // event_id IN (4,7,9); no comma follows the last id.
        StringBuilder append = new StringBuilder("event_id IN (");
        int i = 0;
        int size = events.size();
        while (i < size) {
            append.append(((PersistedEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                append.append(',');
            }
            i += 1;
        }
        Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"},
                append.append(')').toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Metadata rows are grouped per event id in a HashSet, so several name/value rows
                // can gather under one key.
                Set set = (Set) metadataByEvent.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    metadataByEvent.put(eventId, set);
                }
                set.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) listIterator.next();
            // Events with no metadata rows are left as they are in the list.
            if (!metadataByEvent.containsKey(event.getId())) {
                continue;
            }
            EventInternal.Builder builder = event.getEvent().toBuilder();
            for (Object item : (Set) metadataByEvent.get(event.getId())) {
                SQLiteEventStore.Metadata metadata = (SQLiteEventStore.Metadata) item;
                builder.addMetadata(metadata.name, metadata.value);
            }
            long eventId = event.getId();
            TransportContext eventContext = event.getTransportContext();
            EventInternal eventInternal = builder.build();
            // Replaces the element in place with an PersistedEvent that keeps the event's id and context
            // and carries the metadata added through the builder.
            listIterator.set(new PersistedEvent(eventId, eventContext, eventInternal));
        }
        return events;
    }

    @Override
    public void onChanged(Object value) {
        FlyMenu owner = (FlyMenu) this.owner;
        ScriptBundle bundle = (ScriptBundle) this.argument;
        List updatedTouches = (List) value;
        List<ScriptBundle> list = owner.scriptList;
        // Does nothing when the menu has no scripts, or when the bundle's script, the bundle's
        // touches or the new list is null.
        if (list != null && list.size() > 0 && bundle.script != null && bundle.touches != null && updatedTouches != null) {
            bundle.touches = updatedTouches;
            if (PointerOverlayView.instance != null) {
                List<JobEntry> pointerList = PointerOverlayView.pointers;
                if (pointerList != null) {
                    for (JobEntry jobEntry : pointerList) {
                        for (TouchEntity touchEntity : (List<TouchEntity>) updatedTouches) {
                            TouchEntity touch = jobEntry.touch;
                            // Pointers are matched to the new touches by position and take over
                            // only the touchId, so the pointer's own TouchEntity objects stay in
                            // place.
                            if (touch.position == touchEntity.position) {
                                touch.touchId = touchEntity.touchId;
                            }
                        }
                    }
                }
            }
            // The running script is looked up again in scriptList because it can be a different
            // bundle from the one just updated.
            ScriptBundle runningScript = AppState.findScript(owner.scriptList, FlyMenu.runningScriptId);
            if (runningScript != null) {
                runningScript.touches = updatedTouches;
            }
        }
    }

    @Override
    public Object then(Task task) {
        ConfigFetchHandler owner = (ConfigFetchHandler) this.owner;
        Date date = (Date) this.argument;
        // When the task succeeded, status -1 and the given date's time are stored. Otherwise status
        // 2 is stored for a FirebaseRemoteConfigFetchThrottledException from getException() and 1
        // for any other exception; with no exception nothing is written.
        if (task.isSuccessful()) {
            ConfigMetadataClient metadataClient = owner.frcMetadata;
            // Each edit is made while holding metadataClient.frcInfoLock, so it cannot interleave
            // with other code that takes the same lock.
            synchronized (metadataClient.frcInfoLock) {
                metadataClient.frcMetadata.edit().putInt("last_fetch_status", -1)
                        .putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    ConfigMetadataClient metadataClient = owner.frcMetadata;
                    synchronized (metadataClient.frcInfoLock) {
                        metadataClient.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    ConfigMetadataClient metadataClient = owner.frcMetadata;
                    synchronized (metadataClient.frcInfoLock) {
                        metadataClient.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // Returns the same task object it received, unchanged.
        return task;
    }

    public MultiCallback(ConfigFetchHandler fetchHandler, Date date) {
        owner = fetchHandler;
        argument = date;
    }

    public MultiCallback(FlyMenu flyMenu, ScriptBundle scriptBundle) {
        owner = flyMenu;
        argument = scriptBundle;
    }

    @Override
    public void onSchedule(Exception exception) {
        // Passes the completion source, the report and the exception unchanged to the static
        // DataTransportCrashlyticsReportSender.b.
        DataTransportCrashlyticsReportSender.b((TaskCompletionSource) owner, (CrashlyticsReportWithSessionId) argument, exception);
    }

    public MultiCallback(TaskCompletionSource completionSource, CrashlyticsReportWithSessionId crashlyticsReportWithSessionId) {
        owner = completionSource;
        argument = crashlyticsReportWithSessionId;
    }

    public MultiCallback(SQLiteEventStore eventStore, TransportContext transportContext) {
        owner = eventStore;
        argument = transportContext;
    }
}
