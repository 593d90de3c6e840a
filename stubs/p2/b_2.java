/*
 * Stands in for the data-transport Encoding: a payload encoding's name.
 */
package p2;

public final class b_2 {
    public final String a;

    public b_2(String a) {
        this.a = a;
    }
}
