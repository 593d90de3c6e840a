/*
 * Performs the same split as PartitionCollector: each TouchEntity goes to unparented when its
 * touchId is null and to parented otherwise. Items are appended to the lists given at
 * construction.
 */
package app.ui2;

import java.util.List;
import java.util.function.Consumer;

import app.model.TouchEntity;

public final class SplitCollector implements Consumer {
    public final List unparented;

    public final List parented;

    public SplitCollector(List list, List list2) {
        unparented = list;
        parented = list2;
    }

    @Override
    public final void accept(Object o) {
        List unparentedList = unparented;
        List parentedList = parented;
        // Within each list, items keep the order in which accept received them.
        TouchEntity touch = (TouchEntity) o;
        if (touch.touchId == null) {
            unparentedList.add(touch);
        } else {
            parentedList.add(touch);
        }
    }
}
