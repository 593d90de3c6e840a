/*
 * Stands in for Performance Monitoring's pending event: a metric and the app state it was taken in.
 */
package com.google.firebase.perf.transport;

public final class PendingPerfEvent {
    public final Object metric;
    public final Object appState;

    public PendingPerfEvent(Object metric, Object appState) {
        this.metric = metric;
        this.appState = appState;
    }
}
