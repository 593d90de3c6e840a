/*
 * The transport event store: events scheduled through BackgroundTask are written inline or in
 * chunks and read back by MultiCallback with their metadata; a full store writes nothing.
 */
package app.ui2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    /**
     * One context shared by every event, so both events use a single transport_contexts row.
     */
    private final TransportContext context = new TransportContext("cct", new byte[]{1, 2}, TransportContext.Priority.HIGHEST);

    /**
     * Only maxBytes varies between tests; a limit of 1 leaves no room even for a 3 byte event.
     */
    private static SQLiteEventStore store(long maxBytes) {
        return new SQLiteEventStore(RuntimeEnvironment.getApplication(), null, new SQLiteEventStore.Limits(maxBytes, 4, 10));
    }

    /**
     * Every event gets event time 100, uptime 200, a json payload and one metadata entry k mapped
     * to its own name; code is set on the builder field directly so that null can be passed.
     */
    private static EventInternal event(String name, String payload, Integer code) {
        EventInternal.Builder builder = new EventInternal.Builder().setTransportName(name).setEventMillis(100)
                .setUptimeMillis(200)
                .setEncodedPayload(new EncodedPayload(new Encoding("json"), payload.getBytes(StandardCharsets.UTF_8)));
        builder.code = code;
        return builder.addMetadata("k", name).build();
    }

    @Test
    public void writesInlineAndChunkedEventsAndReadsThemBack() {
        SQLiteEventStore store = store(10_000_000);
        DefaultScheduler scheduler = new DefaultScheduler(store, new DefaultScheduler.WorkScheduler());
        // Both events go through BackgroundTask and the scheduler into the store, and are read
        // back right after, in the order they were written.
        new BackgroundTask(scheduler, context, event("small", "abc", 7)).execute();
        new BackgroundTask(scheduler, context, event("big", "0123456789", null)).execute();

        // MultiCallback runs against the store's own database and returns the persisted events for
        // this context.
        List<PersistedEvent> events = (List<PersistedEvent>) new MultiCallback(store, context).apply(store.getDb());

        assertEquals(2, events.size());
        EventInternal small = events.get(0).getEvent();
        EventInternal big = events.get(1).getEvent();
        assertEquals("small", small.getTransportName());
        assertEquals(100, small.getEventMillis());
        assertEquals(200, small.getUptimeMillis());
        assertEquals(Integer.valueOf(7), small.getCode());
        assertEquals("json", small.getEncodedPayload().encoding.name);
        assertArrayEquals("abc".getBytes(StandardCharsets.UTF_8), small.getEncodedPayload().bytes);
        assertEquals(Collections.singletonMap("k", "small"), small.getMetadata());
        // A null code comes back null, not zero.
        assertEquals(null, big.getCode());
        assertArrayEquals("0123456789".getBytes(StandardCharsets.UTF_8), big.getEncodedPayload().bytes);
        assertEquals(Collections.singletonMap("k", "big"), big.getMetadata());
        // Three payload rows in all across the two events, while both payloads still come back
        // whole above.
        assertEquals(3, DatabaseUtils.queryNumEntries(store.getDb(), "event_payloads"));
        assertEquals(1, DatabaseUtils.queryNumEntries(store.getDb(), "transport_contexts"));
        store.close();
    }

    @Test
    public void fullStoreWritesNothing() {
        SQLiteEventStore store = store(1);

        // persist reports the refusal as -1 and leaves the events table empty.
        assertEquals(-1L, store.persist(context, event("small", "abc", 7)));
        assertEquals(0, DatabaseUtils.queryNumEntries(store.getDb(), "events"));
        store.close();
    }
}
