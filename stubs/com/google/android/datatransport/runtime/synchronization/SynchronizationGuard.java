/*
 * Stands in for the data-transport synchronization guard, with its critical section.
 */
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {

    interface CriticalSection {
        Object execute();
    }
}
