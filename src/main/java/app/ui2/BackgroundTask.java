/*
 * Packs five unrelated callbacks into one class. Each constructor stores its three arguments in
 * first, second and third and fixes kind, and the interface method matching that constructor later
 * casts them back. Kind 0 uses onChanged to apply a loaded GlobalSettingEntity to MainActivity,
 * and kind 1 uses execute() to pass an event to the scheduler. Kinds 2 and 3 use apply() to write
 * one event to SQLite or to read event rows into a list. Kind 4 uses then() to decide whether a
 * candidate result should go forward. Only apply() checks kind, so each instance must be handed
 * only to the interface its constructor matches.
 */
package app.ui2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;

import com.pritano.clickforme.android.view.MainActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.dispatch.CallbackDispatcher;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Continuation;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import remote.RemoteConfigClient;
import app.model.GlobalSettingEntity;
import androidx.lifecycle.Observer;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public final class BackgroundTask implements Observer, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, Continuation {

  public final Object first;
  public final Object second;
  public final Object third;
  /**
   * Set once by the constructor: 0 activity, 1 scheduler, 2 event write, 3 event read, 4 task
   * comparison.
   */
  public final int kind;

  public BackgroundTask(MainActivity mainActivity, FloatingActionButton floatingActionButton, AdView adView) {
    this.kind = 0;
    this.first = mainActivity;
    this.second = floatingActionButton;
    this.third = adView;
  }

  public BackgroundTask(RemoteConfigClient config, Task candidateTask, Task existingTask) {
    this.kind = 4;
    this.first = config;
    this.second = candidateTask;
    this.third = existingTask;
  }

  public BackgroundTask(DefaultScheduler scheduler, TransportContext transportContext, EventInternal event) {
    this.kind = 1;
    this.first = scheduler;
    this.second = transportContext;
    this.third = event;
  }

  public BackgroundTask(SQLiteEventStore store, List list, TransportContext transportContext) {
    this.kind = 3;
    this.first = store;
    this.second = list;
    this.third = transportContext;
  }

  public BackgroundTask(SQLiteEventStore store, TransportContext transportContext, EventInternal event) {
    this.kind = 2;
    this.first = store;
    this.second = transportContext;
    this.third = event;
  }

  /**
   * obj is a SQLiteDatabase for kind 2 and a Cursor otherwise, so the caller must pass the type
   * that matches kind.
   */
  @Override // SQLiteEventStore.Function
  public Object apply(Object obj) {
    Integer zero = 0;
    switch (this.kind) {
      case 2:
        SQLiteEventStore store = (SQLiteEventStore) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        EventInternal event = (EventInternal) this.third;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Database already at its size limit: the event is not stored
        if (store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
            * store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong()
            >= store.config.getMaxStorageSizeInBytes()) {
          // Returns -1 in place of a row id, and no row of any table is written in this case.
          return -1L;
        }
        // Reuses the stored context row when store.getTransportContextId finds one; otherwise
        // inserts a new transport_contexts row with next_request_ms 0 and Base64 extras only when
        // they are present.
        Long existingContextId = store.getTransportContextId(database, transportContext);
        // The initial 1 is overwritten on both branches below.
        long storedContextId = 1;
        if (existingContextId != null) {
          storedContextId = existingContextId.longValue();
        } else {
          ContentValues contextValues = new ContentValues();
          contextValues.put("backend_name", transportContext.getBackendName());
          contextValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
          contextValues.put("next_request_ms", zero);
          if (transportContext.getExtras() != null) {
            contextValues.put("extras", Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
          }
          storedContextId = database.insert("transport_contexts", null, contextValues);
        }
        long contextId = storedContextId;
        int chunkSize = store.config.getMaxBlobByteSizePerRow();
        byte[] payload = event.getEncodedPayload().bytes;
        int i = 1;
        // A payload of up to chunkSize bytes stays in the events row; a larger one leaves an empty
        // payload there and is written in pieces below.
        boolean inline = payload.length <= chunkSize;
        ContentValues eventValues = new ContentValues();
        eventValues.put("context_id", Long.valueOf(contextId));
        eventValues.put("transport_name", event.getTransportName());
        eventValues.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
        eventValues.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
        eventValues.put("payload_encoding", event.getEncodedPayload().encoding.name);
        eventValues.put("code", event.getCode());
        eventValues.put("num_attempts", zero);
        eventValues.put("inline", Boolean.valueOf(inline));
        eventValues.put("payload", inline ? payload : new byte[0]);
        // The new row id links the chunk and metadata rows below to this event.
        long eventId = database.insert("events", null, eventValues);
        if (!inline) {
          // Large payloads are split into numbered chunks
          int chunkCount = (int) Math.ceil(((double) payload.length) / ((double) chunkSize));
          while (i <= chunkCount) {
            // With 2500 bytes and chunkSize 1000 there are 3 chunks, [0,1000), [1000,2000) and
            // [2000,2500), with sequence_num 1 to 3; Math.min trims the last one.
            byte[] chunk = Arrays.copyOfRange(payload, (i - 1) * chunkSize, Math.min(i * chunkSize, payload.length));
            ContentValues chunkValues = new ContentValues();
            chunkValues.put("event_id", Long.valueOf(eventId));
            chunkValues.put("sequence_num", Integer.valueOf(i));
            chunkValues.put("bytes", chunk);
            database.insert("event_payloads", null, chunkValues);
            i++;
          }
        }
        // Each metadata entry becomes its own event_metadata row, and an empty map adds none.
        for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
          ContentValues metadataValues = new ContentValues();
          metadataValues.put("event_id", Long.valueOf(eventId));
          metadataValues.put("name", (String) entry.getKey());
          metadataValues.put("value", (String) entry.getValue());
          database.insert("event_metadata", null, metadataValues);
        }
        // SQLiteDatabase.insert reports failure as -1, so -1 can also come back from this path.
        return Long.valueOf(eventId);
      // Relies on the cursor's column order: 0 row id, 4 encoding name, 5 inline blob, 6 optional
      // integer and 7 inline flag.
      default:
        SQLiteEventStore eventStore = (SQLiteEventStore) this.first;
        List events = (List) this.second;
        TransportContext eventContext = (TransportContext) this.third;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(eventStore);
        while (cursor.moveToNext()) {
          long id = cursor.getLong(0);
          boolean inlinePayload = cursor.getInt(7) != 0;
          EventInternal.Builder builder = new EventInternal.Builder();
          builder.metadata = new HashMap();
          builder.setTransportName(cursor.getString(1));
          builder.setEventMillis(cursor.getLong(2));
          builder.setUptimeMillis(cursor.getLong(3));
          if (inlinePayload) {
            String encodingName = cursor.getString(4);
            // A null encoding name falls back to SQLiteEventStore.PROTOBUF_ENCODING; the chunked
            // branch below does the same.
            Encoding encoding = encodingName == null ? SQLiteEventStore.PROTOBUF_ENCODING : new Encoding(encodingName);
            byte[] blob = cursor.getBlob(5);
            builder.setEncodedPayload(new EncodedPayload(encoding, blob));
          } else {
            String encodingName = cursor.getString(4);
            Encoding encoding = encodingName == null ? SQLiteEventStore.PROTOBUF_ENCODING : new Encoding(encodingName);
            SQLiteDatabase db = eventStore.getDb();
            String[] columns = {"bytes"};
            // Chunks come back ordered by sequence_num, so joining them in cursor order restores
            // the original byte order.
            Cursor payloadCursor = db.query("event_payloads", columns, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num");
            byte[] joined;
            try {
              ArrayList chunks = new ArrayList();
              int totalLength = 0;
              // Two passes: lengths are summed first so the array is allocated once, then each
              // chunk is copied at a running offset. Chunks of 1000, 1000 and 500 land at 0, 1000
              // and 2000 in a 2500-byte array, and no chunk rows give an empty array.
              while (payloadCursor.moveToNext()) {
                byte[] chunkBlob = payloadCursor.getBlob(0);
                chunks.add(chunkBlob);
                totalLength += chunkBlob.length;
              }
              joined = new byte[totalLength];
              int offset = 0;
              for (int index = 0; index < chunks.size(); index++) {
                byte[] part = (byte[]) chunks.get(index);
                System.arraycopy(part, 0, joined, offset, part.length);
                offset += part.length;
              }
            } finally {
              // Closed in finally so the cursor is released even if reading a blob throws.
              payloadCursor.close();
            }
            builder.setEncodedPayload(new EncodedPayload(encoding, joined));
          }
          // Column 6 is applied only when not NULL, leaving builder.code unset otherwise.
          if (!cursor.isNull(6)) {
            builder.code = Integer.valueOf(cursor.getInt(6));
          }
          EventInternal builtEvent = builder.build();
          // Each row is appended to the caller's list together with its id and the context given
          // to the constructor; the method itself returns null.
          events.add(new PersistedEvent(id, eventContext, builtEvent));
        }
        return null;
    }
  }

  @Override // SynchronizationGuard.CriticalSection
  public Object execute() {
    DefaultScheduler scheduler = (DefaultScheduler) this.first;
    TransportContext transportContext = (TransportContext) this.second;
    EventInternal event = (EventInternal) this.third;
    scheduler.eventStore.persist(transportContext, event);
    scheduler.workScheduler.schedule(transportContext, 1);
    return null;
  }

  @Override // Observer
  public void onChanged(Object obj) {
    MainActivity mainActivity = (MainActivity) this.first;
    FloatingActionButton floatingActionButton = (FloatingActionButton) this.second;
    AdView adView = (AdView) this.third;
    GlobalSettingEntity globalSettingEntity = (GlobalSettingEntity) obj;
    // Stored even when null, replacing any earlier value on the activity.
    mainActivity.publicityState = globalSettingEntity;
    if (globalSettingEntity != null && globalSettingEntity.removePublicity) {
      // 8 is View.GONE, so the button and the ad also stop taking layout space; nothing here makes
      // them visible again.
      floatingActionButton.setVisibility(View.GONE);
      adView.setVisibility(View.GONE);
    }
  }

  @Override // Continuation
  public Object then(Task task) {
    RemoteConfigClient config = (RemoteConfigClient) this.first;
    Task candidateTask = (Task) this.second;
    Task existingTask = (Task) this.third;
    Objects.requireNonNull(config);
    // A task that is not successful or has no result resolves to FALSE without touching config.
    if (!candidateTask.isSuccessful() || candidateTask.getResult() == null) {
      return Tasks.forResult(Boolean.FALSE);
    }
    ConfigContainer candidate = (ConfigContainer) candidateTask.getResult();
    if (existingTask.isSuccessful()) {
      ConfigContainer existing = (ConfigContainer) existingTask.getResult();
      boolean changed = true;
      // When existingTask succeeded, an equal fetch time means no change, so FALSE is returned. A
      // null existing result counts as changed, and if existingTask failed the candidate goes
      // on without comparison.
      if (existing != null && candidate.fetchTime.equals(existing.fetchTime)) {
        changed = false;
      }
      if (!changed) {
        return Tasks.forResult(Boolean.FALSE);
      }
    }
    // Otherwise the candidate is put in config.activatedCache and continued with continueWith
    // on config.executor, using a CallbackDispatcher built from config.
    return config.activatedCache.put(candidate).continueWith(config.executor, new CallbackDispatcher(config));
  }
}
