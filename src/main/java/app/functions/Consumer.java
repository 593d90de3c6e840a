/*
 * Callback that accepts one value, used by the subscribe callbacks of app.rx.
 */
package app.functions;

public interface Consumer<T> {

    void accept(T t) throws Exception;
}
