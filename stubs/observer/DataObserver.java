/*
 * The LiveData observer (x0.h_2) under the name the callback classes use: a value passed to c
 * arrives at dispatch.
 */
package observer;

public interface DataObserver<T> extends x0.h_2<T> {

    void dispatch(T value);

    @Override
    default void c(T value) {
        dispatch(value);
    }
}
