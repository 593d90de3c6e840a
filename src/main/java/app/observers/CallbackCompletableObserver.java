/*
 * CompletableObserver that ignores completion and sends errors to RxJavaPlugins; as a Disposable
 * it cancels the upstream.
 */
package app.observers;

import app.disposable.Disposable;
import app.plugins.RxJavaPlugins;
import app.rx.CompletableObserver;

public final class CallbackCompletableObserver implements CompletableObserver, Disposable {
    public volatile Disposable upstream;

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
    }

    @Override
    public void onError(Throwable e) {
        RxJavaPlugins.onError(e);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void dispose() {
        if (upstream != null) {
            upstream.dispose();
        }
    }
}
