/*
 * Stands in for the Play services SuccessContinuation: maps a successful value to a next result.
 */
package com.google.android.gms.tasks;

public interface SuccessContinuation {
    Task then(Object value);
}
