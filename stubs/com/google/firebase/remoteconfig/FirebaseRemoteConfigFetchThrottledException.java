/*
 * Stands in for Remote Config's throttled-fetch exception.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
