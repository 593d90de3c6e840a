/*
 * Plain stand-in for Google Mobile Ads' AdRequest (R8 name b3.e_2), built from its Builder a_2.
 */
package b3;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
