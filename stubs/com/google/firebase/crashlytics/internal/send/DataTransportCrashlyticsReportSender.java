/*
 * Plain stand-in for Crashlytics' report sender: completes the send result from the transport's
 * schedule outcome.
 */
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DataTransportCrashlyticsReportSender {

    /** Fails the result with the exception, or completes it with the report when there is none. */
    public static void b(TaskCompletionSource source, CrashlyticsReportWithSessionId report, Exception exception) {
        if (exception != null) {
            source.task.setException(exception);
        } else {
            source.task.setResult(report);
        }
    }
}
