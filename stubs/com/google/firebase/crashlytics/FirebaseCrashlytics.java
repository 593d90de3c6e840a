/*
 * Plain stand-in for Firebase Crashlytics: while collection is enabled, what it is given goes to
 * the log instead of a crash-reporting server.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    static final String TAG = "FirebaseCrashlytics";
    static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    boolean enabled = true;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (enabled) {
            Log.e(TAG, "Recorded exception", throwable);
        }
    }

    public void setCustomKey(String key, String value) {
        if (enabled) {
            Log.i(TAG, key + " = " + value);
        }
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, String.valueOf(value));
    }
}
