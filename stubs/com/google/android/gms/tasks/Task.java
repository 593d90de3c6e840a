/*
 * Stands in for the Play services Task: a result that completes once, with a value or an
 * exception, and runs the continuations added to it when it does.
 */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** Completes with a value; false when already complete. */
    public boolean setResult(Object value) {
        return finish(value, null);
    }

    /** Completes with an exception; false when already complete. */
    public boolean setException(Exception error) {
        return finish(null, error);
    }

    private boolean finish(Object value, Exception error) {
        List<Runnable> steps;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            steps = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable step : steps) {
            step.run();
        }
        return true;
    }

    /**
     * Once this completes, runs the continuation on the executor; the returned result completes
     * with what it returns, or with the exception it throws.
     */
    public Task continueWith(Executor executor, Continuation continuation) {
        Task next = new Task();
        Runnable step = () -> executor.execute(() -> {
            try {
                next.setResult(continuation.then(this));
            } catch (RuntimeException e) {
                next.setException(e);
            }
        });
        synchronized (this) {
            if (!complete) {
                waiting.add(step);
                return next;
            }
        }
        step.run();
        return next;
    }
}
