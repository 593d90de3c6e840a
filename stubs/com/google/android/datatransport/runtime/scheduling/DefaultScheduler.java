/*
 * Stands in for the data-transport default scheduler: its event store and its work scheduler.
 */
package com.google.android.datatransport.runtime.scheduling;

import android.util.Log;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public class DefaultScheduler {
    public final SQLiteEventStore eventStore;
    public final WorkScheduler workScheduler;

    public DefaultScheduler(SQLiteEventStore eventStore, WorkScheduler workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }

    /** Plain stand-in for the upload job scheduler: uploads go to a service, so it only logs. */
    public static class WorkScheduler {
        public void schedule(TransportContext context, int attempt) {
            Log.d("TransportScheduler", "Upload for " + context.getBackendName() + " scheduled, attempt " + attempt);
        }
    }
}
