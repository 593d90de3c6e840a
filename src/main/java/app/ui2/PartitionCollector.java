/*
 * Consumer that sorts TouchEntity items into two lists supplied by the caller, according to
 * whether touchId is null. It is meant to be passed to a forEach; the caller reads the result from
 * the same lists it handed in.
 */
package app.ui2;

import java.util.List;
import java.util.function.Consumer;

import app.model.TouchEntity;

public final class PartitionCollector implements Consumer {

    public final List unparented;
    public final List parented;

    public PartitionCollector(List list, List list2) {
        unparented = list;
        parented = list2;
    }

    @Override
    public final void accept(Object o) {
        List unparentedList = unparented;
        List parentedList = parented;
        // Any element that is not a TouchEntity throws ClassCastException.
        TouchEntity touch = (TouchEntity) o;
        if (touch.touchId == null) {
            unparentedList.add(touch);
        } else {
            parentedList.add(touch);
        }
    }
}
