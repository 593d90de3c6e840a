/*
 * Single that subscribes to its source on a Scheduler's worker; the scheduled task is the
 * observer's cancel handle.
 */
package app.single;

import app.rx.Scheduler;
import app.rx.Single;
import app.rx.SingleObserver;

public final class SingleSubscribeOn<T> extends Single<T> {
    public final Single<T> source;
    public final Scheduler scheduler;

    public SingleSubscribeOn(Single<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        observer.onSubscribe(scheduler.scheduleDirect(() -> source.safeSubscribe(observer)));
    }
}
