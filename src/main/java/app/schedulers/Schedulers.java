/*
 * The io scheduler: every worker hands its tasks to one shared background thread, which lives on
 * and runs them one after another, in the order they were handed over. Disposing a worker or a
 * task leaves that thread running.
 */
package app.schedulers;

import app.disposable.Disposable;
import app.rx.Scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class Schedulers {

    private static final ScheduledExecutorService IO_EXECUTOR =
            Executors.newSingleThreadScheduledExecutor();

    public static final Scheduler IO = new Scheduler() {
        @Override
        public Worker createWorker() {
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    Future<?> future = IO_EXECUTOR.schedule(run, delay, unit);
                    return () -> future.cancel(false);
                }

                @Override
                public void dispose() {
                }
            };
        }
    };
}
