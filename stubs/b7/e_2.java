/*
 * Stands in for Performance Monitoring's Timer: the wall-clock time it was made, in microseconds.
 */
package b7;

import java.util.concurrent.TimeUnit;

public final class e_2 {
    public final long a = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
}
