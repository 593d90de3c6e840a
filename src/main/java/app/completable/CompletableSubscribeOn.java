/*
 * Completable that subscribes to its source on a Scheduler's worker; the scheduled task is the
 * observer's cancel handle.
 */
package app.completable;

import app.rx.Completable;
import app.rx.CompletableObserver;
import app.rx.Scheduler;

public final class CompletableSubscribeOn extends Completable {
    public final Completable source;
    public final Scheduler scheduler;

    public CompletableSubscribeOn(Completable source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        observer.onSubscribe(scheduler.scheduleDirect(() -> source.safeSubscribe(observer)));
    }
}
