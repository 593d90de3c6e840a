/*
 * Wraps one of several jobs in a Runnable: a constructor records a kind code and two operands, and
 * run() switches on that code, casts the operands back and performs the job. The job either hands
 * an event to a map entry's key, or computes a value from an input and keeps it when it is
 * non-null.
 */
package app.dispatch;

import java.util.Collections;
import java.util.Map;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.v1.CpuMetricReading;
import com.google.firebase.perf.v1.AndroidMemoryReading;
import com.google.firebase.perf.util.Timer;

public final class CollectionTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CollectionTaskRunnable(Map.Entry entry, Event event) {
        kind = 1;
        first = entry;
        second = event;
    }

    public CollectionTaskRunnable(CpuGaugeCollector collector, Timer timer) {
        kind = 2;
        first = collector;
        second = timer;
    }

    public CollectionTaskRunnable(MemoryGaugeCollector memoryCollector, Timer timer) {
        kind = 3;
        first = memoryCollector;
        second = timer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DatabaseHolder holder = (DatabaseHolder) this.first;
                String sql = (String) this.second;
                RoomDatabase.QueryCallback queryCallback = holder.database;
                queryCallback.onQuery(sql, Collections.emptyList());

                return;
            case 1:
                Map.Entry entry = (Map.Entry) this.first;
                Event event = (Event) this.second;
                ((EventHandler) entry.getKey()).handle(event);
                return;

            case 2:
                CpuGaugeCollector collector = (CpuGaugeCollector) this.first;
                Timer input = (Timer) this.second;
                CpuMetricReading object_ = collector.syncCollectCpuMetric(input);
                // Null results are skipped, so collector.cpuMetricReadings only receives non-null
                // readings.
                if (object_ != null) {
                    collector.cpuMetricReadings.add(object_);
                }

                return;

            default:
                MemoryGaugeCollector memoryCollector = (MemoryGaugeCollector) this.first;
                Timer registryInput = (Timer) this.second;
                AndroidMemoryReading obj = memoryCollector.syncCollectMemoryMetric(registryInput);
                // A null result is not added.
                if (obj != null) {
                    memoryCollector.memoryMetricReadings.add(obj);
                }

                return;
        }
    }
}
