/*
 * Sorts JobEntry objects by the position of the entry each one holds, ascending. Any other
 * argument type throws ClassCastException at the cast.
 */
package app.ui2;

import java.util.Comparator;

import app.pointer.JobEntry;

public final class JobIndexComparator implements Comparator {
    public final static JobIndexComparator instance = new JobIndexComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        final JobEntry j1 = (JobEntry) o1, j2 = (JobEntry) o2;

        return Integer.compare(j1.touch.position, j2.touch.position);
    }
}
