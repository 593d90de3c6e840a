/*
 * Stands in for the data-transport library's logging helper: writes to android.util.Log.
 */
package com.google.android.datatransport.runtime.logging;

import android.util.Log;

public final class Logging {

    /** Debug message with one format argument. */
    public static void d(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    /** Error with its exception. */
    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Information message. */
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
