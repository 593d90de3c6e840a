/*
 * Stands in for the Firebase components event handler.
 */
package i6;

public interface b_2 {
    void a(a_2 event);
}
