/*
 * The io scheduler: every task gets a worker with its own background thread, which ends with the
 * task.
 */
package app.schedulers;

import app.rx.Scheduler;

import java.util.concurrent.Executors;

public final class Schedulers {

    public static final Scheduler IO = new Scheduler() {
        @Override
        public Worker createWorker() {
            return new ExecutorWorker(Executors.newSingleThreadScheduledExecutor());
        }
    };
}
