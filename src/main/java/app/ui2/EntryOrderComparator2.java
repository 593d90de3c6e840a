/*
 * Sorts TouchEntity objects by position, lowest first; positions 2 and 5 compare negative. A
 * non-TouchEntity argument throws ClassCastException at the cast.
 */
package app.ui2;

import java.util.Comparator;

import app.model.TouchEntity;

public final class EntryOrderComparator2 implements Comparator {
    public final static EntryOrderComparator2 instance = new EntryOrderComparator2();

    @Override
    public final int compare(Object o1, Object o2) {
        final TouchEntity t1 = (TouchEntity) o1, t2 = (TouchEntity) o2;
        final boolean isEditing = EntryListPanel.editing;

        return Integer.compare(t1.position, t2.position);
    }
}
