/*
 * Completable that calls a Callable on the subscribing thread and completes when it returns; an
 * exception from the call goes to onError.
 */
package app.completable;

import app.rx.Completable;
import app.rx.CompletableObserver;

import java.util.concurrent.Callable;

public final class CompletableFromCallable extends Completable {
    public final Callable<?> callable;

    public CompletableFromCallable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        try {
            callable.call();
        } catch (Throwable ex) {
            observer.onError(ex);
            return;
        }
        observer.onComplete();
    }
}
