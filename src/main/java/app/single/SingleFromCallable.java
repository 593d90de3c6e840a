/*
 * Single whose value is the result of a Callable, called on the subscribing thread; an exception
 * from the call goes to onError.
 */
package app.single;

import app.rx.Single;
import app.rx.SingleObserver;

import java.util.concurrent.Callable;

public final class SingleFromCallable<T> extends Single<T> {
    public final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        T value;
        try {
            value = callable.call();
        } catch (Throwable ex) {
            observer.onError(ex);
            return;
        }
        observer.onSuccess(value);
    }
}
