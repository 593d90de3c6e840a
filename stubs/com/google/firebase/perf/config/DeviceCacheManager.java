/*
 * Stands in for Performance Monitoring's device cache: its SharedPreferences once a context is set.
 */
package com.google.firebase.perf.config;

import android.content.SharedPreferences;

public final class DeviceCacheManager {
    public SharedPreferences sharedPref;
}
