/*
 * Stands in for the data-transport persisted event: a stored event with its row id and context.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public class PersistedEvent {
    private final long id;
    private final TransportContext context;
    private final EventInternal event;

    public PersistedEvent(long id, TransportContext context, EventInternal event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    public EventInternal getEvent() {
        return event;
    }

    public long getId() {
        return id;
    }

    public TransportContext getTransportContext() {
        return context;
    }
}
