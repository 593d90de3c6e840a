/*
 * Base type for sources that signal only completion or an error: each subclass implements
 * subscribeActual, and subscribe, subscribeOn and safeSubscribe all lead to it.
 */
package app.rx;

import app.completable.CompletableSubscribeOn;
import app.disposable.Disposable;
import app.exceptions.Exceptions;
import app.observers.CallbackCompletableObserver;
import app.plugins.RxJavaPlugins;

import java.util.Objects;

/**
 * 表示没有值，只有完成或错误消息的基本类。
 */
public abstract class Completable {

    /**
     * 使用内部观察器订阅此源，并返回其{@link Disposable}。
     */
    public final Disposable subscribe() {
        // The callback observer is also what the caller gets back as its Disposable; if
        // safeSubscribe throws, no handle is returned.
        CallbackCompletableObserver cs = new CallbackCompletableObserver();
        safeSubscribe(cs);
        return cs;
    }

    /**
     * 订阅给定的实现后{@link CompletableObserver}，通过RxJavaPlugins.onError钩子路由突出的异常。
     */
    public final void safeSubscribe(CompletableObserver s) {
        // A NullPointerException passes through untouched; any other throwable is reported to the
        // plugin hook and passed to throwIfFatal, then leaves as a new NullPointerException whose
        // cause is the original, so callers only ever catch that one type.
        try {
            subscribeActual(s);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            RxJavaPlugins.onError(ex);
            Exceptions.throwIfFatal(ex);
            // 包装为NullPointerException重新抛出
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(ex);
            throw npe;
        }
    }

    /**
     * 返回在给定{@link Scheduler}上进行订阅的{@link Completable}。
     */
    public final Completable subscribeOn(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new CompletableSubscribeOn(this, scheduler);
    }

    /**
     * 实现从给定CompletableObserver调用onSubscribe，onError或onComplete的方法
     */
    public abstract void subscribeActual(CompletableObserver s);
}
