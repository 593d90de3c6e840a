/*
 * Plain stand-in for Performance Monitoring's transport manager: metrics go to a service, so it
 * only logs them.
 */
package a7;

import android.util.Log;

public final class e_2 {

    public void e(Object metric, Object appState) {
        Log.d("FirebasePerformance", "Logging " + metric + " in " + appState);
    }
}
