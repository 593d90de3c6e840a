/*
 * SingleObserver that hands the value or the error to two Consumers; as a Disposable it cancels
 * the upstream.
 */
package app.observers;

import app.disposable.Disposable;
import app.functions.Consumer;
import app.plugins.RxJavaPlugins;
import app.rx.SingleObserver;

/**
 * Each callback runs inside its own try block, so an exception thrown by a Consumer does not
 * travel back into the Single that delivered the value. It goes to RxJavaPlugins.onError instead.
 */
public final class CallbackSingleObserver<T> implements SingleObserver<T>, Disposable {
    public final Consumer<? super T> onSuccess;
    public final Consumer<? super Throwable> onError;
    /**
     * This field stays null until onSubscribe runs, so calling dispose before then does nothing.
     * It is volatile so that a dispose called from another thread sees the value that onSubscribe
     * set.
     */
    public volatile Disposable upstream;

    public CallbackSingleObserver(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
    }

    @Override
    public void onSuccess(T value) {
        try {
            onSuccess.accept(value);
        } catch (Throwable ex) {
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // If the error Consumer itself throws, that exception is not fed back into onError. It
            // goes to the current thread's uncaught exception handler through RxJavaPlugins.
            onError.accept(e);
        } catch (Throwable ex) {
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void dispose() {
        if (upstream != null) {
            upstream.dispose();
        }
    }
}
