/*
 * Stands in for Performance Monitoring's CPU gauge collector: reads the process's CPU times from
 * /proc/self/stat and keeps the readings.
 */
package z6;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class a_2 {
    /** Clock ticks per second, as Linux reports process times. */
    private static final long TICKS_PER_SECOND = 100;

    public final Queue<c7.e_2> a = new ConcurrentLinkedQueue<>();

    /** A reading at the timer's time, or null when the stat file can't be read. */
    public c7.e_2 b(b7.e_2 timer) {
        try {
            String stat = new String(Files.readAllBytes(Paths.get("/proc/self/stat")));
            // The fields after the parenthesised command name; utime and stime are the 14th and 15th.
            String[] fields = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
            long micros = 1_000_000 / TICKS_PER_SECOND;
            return new c7.e_2(timer.a, Long.parseLong(fields[11]) * micros, Long.parseLong(fields[12]) * micros);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
