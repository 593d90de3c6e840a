/*
 * Stands in for Performance Monitoring's memory gauge collector: reads the heap in use and keeps
 * the readings.
 */
package com.google.firebase.perf.session.gauges;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import com.google.firebase.perf.v1.AndroidMemoryReading;
import com.google.firebase.perf.util.Timer;

public final class MemoryGaugeCollector {

    public final Queue<AndroidMemoryReading> memoryMetricReadings = new ConcurrentLinkedQueue<>();

    public AndroidMemoryReading syncCollectMemoryMetric(Timer timer) {
        Runtime runtime = Runtime.getRuntime();
        return new AndroidMemoryReading(timer.wallClockMicros, (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024));
    }
}
