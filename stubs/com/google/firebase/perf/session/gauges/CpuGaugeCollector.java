/*
 * Stands in for Performance Monitoring's CPU gauge collector: reads the process's CPU times from
 * /proc/self/stat and keeps the readings.
 */
package com.google.firebase.perf.session.gauges;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import com.google.firebase.perf.v1.CpuMetricReading;
import com.google.firebase.perf.util.Timer;

public final class CpuGaugeCollector {
    /** Clock ticks per second, as Linux reports process times. */
    private static final long TICKS_PER_SECOND = 100;

    public final Queue<CpuMetricReading> cpuMetricReadings = new ConcurrentLinkedQueue<>();

    /** A reading at the timer's time, or null when the stat file can't be read. */
    public CpuMetricReading syncCollectCpuMetric(Timer timer) {
        try {
            String stat = new String(Files.readAllBytes(Paths.get("/proc/self/stat")));
            // The fields after the parenthesised command name; utime and stime are the 14th and 15th.
            String[] fields = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
            long micros = 1_000_000 / TICKS_PER_SECOND;
            return new CpuMetricReading(timer.wallClockMicros, Long.parseLong(fields[11]) * micros, Long.parseLong(fields[12]) * micros);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
