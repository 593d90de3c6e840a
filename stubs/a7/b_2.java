/*
 * Stands in for Performance Monitoring's pending event: a metric and the app state it was taken in.
 */
package a7;

public final class b_2 {
    public final Object a;
    public final Object b;

    public b_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
