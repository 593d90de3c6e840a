/*
 * Records an exception with crash reporting and hands back the reporter, so callers can attach
 * custom keys to the same report. record, report and recordException are one call.
 */
package app.dispatch;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ErrorReporter {

    public static FirebaseCrashlytics record(Throwable throwable) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.recordException(throwable);
        return crashlytics;
    }

    public static FirebaseCrashlytics report(Throwable throwable) {
        return record(throwable);
    }

    public static FirebaseCrashlytics recordException(Throwable throwable) {
        return record(throwable);
    }
}
