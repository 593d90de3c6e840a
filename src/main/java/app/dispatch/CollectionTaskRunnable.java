/*
 * Wraps one of several jobs in a Runnable: a constructor records a kind code and two operands, and
 * run() switches on that code, casts the operands back and performs the job. The job either hands
 * an event to a map entry's key, or computes a value from an input and keeps it when it is
 * non-null.
 */
package app.dispatch;

import java.util.Collections;
import java.util.Map;

public final class CollectionTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CollectionTaskRunnable(Map.Entry entry, i6.a_2 event) {
        kind = 1;
        first = entry;
        second = event;
    }

    public CollectionTaskRunnable(z6.a_2 collector, b7.e_2 touchEvent) {
        kind = 2;
        first = collector;
        second = touchEvent;
    }

    public CollectionTaskRunnable(z6.d_2 pointerRegistry, b7.e_2 touchEvent) {
        kind = 3;
        first = pointerRegistry;
        second = touchEvent;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DatabaseHolder context = (DatabaseHolder) this.first;
                String measurementEvents = (String) this.second;
                RoomDatabase.QueryCallback executors = context.database;
                executors.onQuery(measurementEvents, Collections.emptyList());

                return;
            case 1:
                Map.Entry entry = (Map.Entry) this.first;
                i6.a_2 event = (i6.a_2) this.second;
                ((i6.b_2) entry.getKey()).a(event);
                return;

            case 2:
                z6.a_2 collector = (z6.a_2) this.first;
                b7.e_2 input = (b7.e_2) this.second;
                c7.e_2 object_ = collector.b(input);
                // Null results from b() are skipped, so collector.a only receives non-null c7.e_2
                // values.
                if (object_ != null) {
                    collector.a.add(object_);
                }

                return;

            default:
                z6.d_2 pointerRegistry = (z6.d_2) this.first;
                b7.e_2 registryInput = (b7.e_2) this.second;
                c7.b_2 obj = pointerRegistry.b(registryInput);
                // Here b names both the method called above and the collection added to; a null
                // result is not added.
                if (obj != null) {
                    pointerRegistry.b.add(obj);
                }

                return;
        }
    }
}
