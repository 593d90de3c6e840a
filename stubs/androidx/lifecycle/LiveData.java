/*
 * Stand-in for AndroidX Lifecycle's LiveData: keeps the latest value and hands every new value to
 * its observers on the main thread; a new observer gets the current value at once. The owner's
 * lifecycle is not followed.
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveData<T> {
    private final List<Observer<? super T>> observers = new CopyOnWriteArrayList<>();
    private T value;
    private boolean hasValue;

    public void observe(Object owner, Observer<? super T> observer) {
        observers.add(observer);
        if (hasValue) {
            observer.onChanged(value);
        }
        if (observers.size() == 1) {
            onActive();
        }
    }

    /** Called when the first observer is added. */
    protected void onActive() {
    }

    protected void postValue(T newValue) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(newValue));
    }

    protected void setValue(T newValue) {
        value = newValue;
        hasValue = true;
        for (Observer<? super T> observer : observers) {
            observer.onChanged(newValue);
        }
    }
}
