/*
 * Stand-in for the ads SDK's logger: writes to the Android log.
 */
package logging;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.w("Ads", message);
    }
}
