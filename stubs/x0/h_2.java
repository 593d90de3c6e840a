/*
 * Stand-in for AndroidX Lifecycle's LiveData observer under its R8 name: c receives each value.
 */
package x0;

public interface h_2<T> {

    void c(T value);
}
