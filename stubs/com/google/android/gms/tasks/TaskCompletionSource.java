/*
 * Stands in for the Play services TaskCompletionSource: the producer side of a Task.
 */
package com.google.android.gms.tasks;

public final class TaskCompletionSource {
    public final Task task = new Task();
}
