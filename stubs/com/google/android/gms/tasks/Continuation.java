/*
 * Stands in for the Play services Continuation: maps a finished result to a value.
 */
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task result);
}
