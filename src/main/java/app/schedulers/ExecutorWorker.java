/*
 * Scheduler.Worker over its own ScheduledExecutorService; disposing it shuts the executor down.
 */
package app.schedulers;

import app.disposable.Disposable;
import app.rx.Scheduler;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorWorker extends Scheduler.Worker {
    public final ScheduledExecutorService executor;
    public volatile boolean disposed;

    public ExecutorWorker(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        // The returned Disposable cancels only this one task, interrupting it if it is already
        // running. The executor stays up.
        Future<?> future = executor.schedule(run, delay, unit);
        return () -> future.cancel(true);
    }

    @Override
    public void dispose() {
        // The flag makes every dispose call after the first do nothing. shutdownNow drops the
        // queued tasks and interrupts the running ones, and any later schedule call is rejected by
        // the executor with RejectedExecutionException.
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }
}
