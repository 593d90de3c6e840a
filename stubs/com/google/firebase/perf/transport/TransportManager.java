/*
 * Plain stand-in for Performance Monitoring's transport manager: metrics go to a service, so it
 * only logs them.
 */
package com.google.firebase.perf.transport;

import android.util.Log;

public final class TransportManager {

    public void syncLog(Object metric, Object appState) {
        Log.d("FirebasePerformance", "Logging " + metric + " in " + appState);
    }
}
