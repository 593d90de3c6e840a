/*
 * Stands in for Performance Monitoring's memory gauge collector: reads the heap in use and keeps
 * the readings.
 */
package z6;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class d_2 {

    public final Queue<c7.b_2> b = new ConcurrentLinkedQueue<>();

    public c7.b_2 b(b7.e_2 timer) {
        Runtime runtime = Runtime.getRuntime();
        return new c7.b_2(timer.a, (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024));
    }
}
