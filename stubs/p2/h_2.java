/*
 * Stands in for the data-transport schedule callback: told the outcome of scheduling an event.
 */
package p2;

public interface h_2 {
    void b(Exception exception);
}
