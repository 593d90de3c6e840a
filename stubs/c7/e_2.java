/*
 * Stands in for Performance Monitoring's CPU reading: when it was taken and the process's user
 * and system CPU time, in microseconds.
 */
package c7;

public final class e_2 {
    public final long a;
    public final long b;
    public final long c;

    public e_2(long a, long b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
