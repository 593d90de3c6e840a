/*
 * Stands in for the Play services Tasks helper: results that are complete from the start.
 */
package com.google.android.gms.tasks;

public final class Tasks {

    public static Task forResult(Object value) {
        Task result = new Task();
        result.setResult(value);
        return result;
    }
}
