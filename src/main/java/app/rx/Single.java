/*
 * Base type for sources that deliver one value or an error: subclasses implement subscribeActual,
 * which safeSubscribe guards, subscribe uses with default callbacks, and subscribeOn wraps
 * together with a Scheduler.
 */
package app.rx;

import app.disposable.Disposable;
import app.functions.Consumer;
import app.internal.Functions;
import app.observers.CallbackSingleObserver;
import app.plugins.RxJavaPlugins;
import app.single.SingleSubscribeOn;

import java.util.Objects;

/**
 * 表示单个值或错误消息的基底类。
 */
public abstract class Single<T> {

    /**
     * 将给定实现{@link SingleObserver}订阅给定事件消息。
     */
    public abstract void subscribeActual(SingleObserver<? super T> subscriber);

    /**
     * 使用默认的成功与错误回调订阅此源，并返回其{@link Disposable}。
     */
    public final Disposable subscribe() {
        // Raw Consumer types let the shared default consumers be passed for any T; the observer
        // itself is then returned as the Disposable.
        Consumer onSuccess = Functions.EMPTY_CONSUMER;
        Consumer onError = Functions.ERROR_CONSUMER;
        CallbackSingleObserver<T> observer = new CallbackSingleObserver<>(onSuccess, onError);
        safeSubscribe(observer);
        return observer;
    }

    /**
     * 将给定实现{@link SingleObserver}订阅消息源。
     */
    public final void safeSubscribe(SingleObserver<? super T> observer) {

        // Only a NullPointerException is rethrown unchanged; everything else is reported to the
        // plugin hook and rethrown as a NullPointerException carrying the original as its cause.
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            RxJavaPlugins.onError(ex);
            // 包装为NullPointerException重新抛出
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }

    /**
     * 返回在给定{@link Scheduler}上进行订阅的{@link Single}。
     *
     * @param scheduler
     *         执行订阅动作的 {@link Scheduler}
     */
    public final Single<T> subscribeOn(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");

        return new SingleSubscribeOn<>(this, scheduler);
    }
}
