/*
 * Stands in for a Firebase components runtime constant that MultiTaskRunnable reads.
 */
package x5;

public final class k_2 {
    public static final int g = 0;
}
