/*
 * Plain stand-in for Performance Monitoring's Remote Config manager: keeps the last activation
 * outcome.
 */
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    public Boolean activated;

    public static void a(RemoteConfigManager manager, Boolean isSuccessful) {
        manager.activated = isSuccessful;
    }
}
