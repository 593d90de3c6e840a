/*
 * Stands in for Crashlytics' Utils: the continuation that releases a latch once a result is in.
 */
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.CountDownLatch;

import com.google.android.gms.tasks.Task;

public final class Utils {

    public static Object a(CountDownLatch latch, Task result) {
        latch.countDown();
        return null;
    }
}
