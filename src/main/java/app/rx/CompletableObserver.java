package app.rx;

import app.disposable.Disposable;

/**
 * CompletableObserver接受onSubscribe（Disposable）会话开启后，onError（）或onComplete（）将触发完成会话的序列。
 */
public interface CompletableObserver {

    /**
     * 提供可关闭观察器的回调。
     *
     * @param d 可关闭的句柄
     */
    void onSubscribe(Disposable d);

    /**
     * 通知出现错误。
     *
     * @param e
     *         包含更多问题信息的异常
     */
    void onError(Throwable e);

    /**
     * 通知正常完成。
     */
    void onComplete();

}
