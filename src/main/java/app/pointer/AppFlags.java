/*
 * Shared overlay flag: set while a pointer's EditTouchDialog is open, so only one opens at a time.
 */
package app.pointer;

public final class AppFlags {
    public static boolean dialogOpen;
}
