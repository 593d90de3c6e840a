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

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private final s2.i_2 context = new s2.i_2("cct", new byte[]{1, 2}, s2.i_2.Priority.HIGHEST);

    private static x2.l_2 store(long maxBytes) {
        return new x2.l_2(RuntimeEnvironment.getApplication(), null, new x2.l_2.Limits(maxBytes, 4, 10));
    }

    private static s2.f_2 event(String name, String payload, Integer code) {
        s2.f_2.a_2 builder = new s2.f_2.a_2().f(name).e(100).g(200)
                .d(new s2.e_2(new p2.b_2("json"), payload.getBytes(StandardCharsets.UTF_8)));
        builder.b = code;
        return builder.a("k", name).b();
    }

    @Test
    public void writesInlineAndChunkedEventsAndReadsThemBack() {
        x2.l_2 store = store(10_000_000);
        v2.b_2 scheduler = new v2.b_2(store, new v2.b_2.WorkScheduler());
        new BackgroundTask(scheduler, context, event("small", "abc", 7)).b();
        new BackgroundTask(scheduler, context, event("big", "0123456789", null)).b();

        List<x2.h_2> events = (List<x2.h_2>) new MultiCallback(store, context).a(store.b());

        assertEquals(2, events.size());
        s2.f_2 small = events.get(0).a();
        s2.f_2 big = events.get(1).a();
        assertEquals("small", small.g());
        assertEquals(100, small.e());
        assertEquals(200, small.h());
        assertEquals(Integer.valueOf(7), small.c());
        assertEquals("json", small.d().a.a);
        assertArrayEquals("abc".getBytes(StandardCharsets.UTF_8), small.d().b);
        assertEquals(Collections.singletonMap("k", "small"), small.b());
        assertEquals(null, big.c());
        assertArrayEquals("0123456789".getBytes(StandardCharsets.UTF_8), big.d().b);
        assertEquals(Collections.singletonMap("k", "big"), big.b());
        assertEquals(3, DatabaseUtils.queryNumEntries(store.b(), "event_payloads"));
        assertEquals(1, DatabaseUtils.queryNumEntries(store.b(), "transport_contexts"));
        store.close();
    }

    @Test
    public void fullStoreWritesNothing() {
        x2.l_2 store = store(1);

        assertEquals(-1L, store.z(context, event("small", "abc", 7)));
        assertEquals(0, DatabaseUtils.queryNumEntries(store.b(), "events"));
        store.close();
    }
}
