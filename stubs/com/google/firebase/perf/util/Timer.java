/*
 * Stands in for Performance Monitoring's Timer: the wall-clock time it was made, in microseconds.
 */
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public final class Timer {
    public final long wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
}
