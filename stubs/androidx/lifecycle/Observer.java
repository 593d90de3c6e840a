/*
 * Stand-in for AndroidX Lifecycle's LiveData observer: onChanged receives each value.
 */
package androidx.lifecycle;

public interface Observer<T> {

    void onChanged(T value);
}
