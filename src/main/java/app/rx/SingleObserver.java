package app.rx;

import app.disposable.Disposable;

/**
 * 提供监听类通知错误的接口，于{@link Single}匹配监测器。
 *
 * @param <T>
 *         单元监听者接收值的类型
 */
public interface SingleObserver<T> {

    /**
     * 提供可关闭观察器的回调。
     *
     * @param d
     *         可关闭的句柄
     */
    void onSubscribe(Disposable d);

    /**
     * 通知接收到的值。
     *
     * @param value
     *         接收的值
     */
    void onSuccess(T value);

    /**
     * 通知Single异常。
     */
    void onError(Throwable e);
}
