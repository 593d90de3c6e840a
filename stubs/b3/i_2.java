/*
 * Plain stand-in for Google Mobile Ads' FullScreenContentCallback (R8 name b3.i_2): a is called
 * when the ad is dismissed.
 */
package b3;

public abstract class i_2 {
    public void a() {
    }
}
