/*
 * Stands in for the data-transport priority mapping: a priority as the integer stored in SQLite.
 */
package a3;

public final class a_2 {

    public static int a(s2.i_2.Priority priority) {
        return priority.ordinal();
    }
}
