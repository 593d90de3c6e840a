/*
 * Plain stand-in for a Crashlytics report and its session id.
 */
package com.google.firebase.crashlytics.internal.common;

public final class CrashlyticsReportWithSessionId {
}
