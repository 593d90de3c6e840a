/*
 * Orders TouchEntity objects by ascending position, so 1 sorts before 3. Integer.compare avoids
 * subtraction overflow, and any other argument type fails on the cast.
 */
package app.ui2;

import java.util.Comparator;

import app.model.TouchEntity;

public final class EntryOrderComparator implements Comparator {
    public final static EntryOrderComparator instance = new EntryOrderComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        final TouchEntity t1 = (TouchEntity) o1, t2 = (TouchEntity) o2;

        return Integer.compare(t1.position, t2.position);
    }
}
