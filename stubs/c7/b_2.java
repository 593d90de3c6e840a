/*
 * Stands in for Performance Monitoring's memory reading: when it was taken and the heap in use, in KB.
 */
package c7;

public final class b_2 {
    public final long a;
    public final int b;

    public b_2(long a, int b) {
        this.a = a;
        this.b = b;
    }
}
