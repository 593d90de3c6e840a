/*
 * Stands in for the data-transport synchronization guard, with its critical section.
 */
package y2;

public interface b_2 {

    interface a_2 {
        Object b();
    }
}
