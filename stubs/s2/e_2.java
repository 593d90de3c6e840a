/*
 * Stands in for the data-transport encoded payload: bytes and their encoding.
 */
package s2;

public final class e_2 {
    public final p2.b_2 a;
    public final byte[] b;

    public e_2(p2.b_2 a, byte[] b) {
        this.a = a;
        this.b = b;
    }
}
