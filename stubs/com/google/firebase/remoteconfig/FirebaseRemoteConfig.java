/*
 * Stand-in for Firebase Remote Config as the version check reads it: each parameter is answered
 * from a local setting, the app's shared preferences file "remote_config". A parameter that is
 * not set there reads as 0, as an unset remote value does.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

public class FirebaseRemoteConfig {
    private final SharedPreferences values;

    private FirebaseRemoteConfig(SharedPreferences values) {
        this.values = values;
    }

    public static FirebaseRemoteConfig getInstance(Context context) {
        return new FirebaseRemoteConfig(context.getSharedPreferences("remote_config", Context.MODE_PRIVATE));
    }

    public long getLong(String key) {
        return values.getLong(key, 0);
    }
}
