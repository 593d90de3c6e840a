/*
 * Stands in for Performance Monitoring's CPU reading: when it was taken and the process's user
 * and system CPU time, in microseconds.
 */
package com.google.firebase.perf.v1;

public final class CpuMetricReading {
    public final long clientTimeUs;
    public final long userTimeUs;
    public final long systemTimeUs;

    public CpuMetricReading(long clientTimeUs, long userTimeUs, long systemTimeUs) {
        this.clientTimeUs = clientTimeUs;
        this.userTimeUs = userTimeUs;
        this.systemTimeUs = systemTimeUs;
    }
}
