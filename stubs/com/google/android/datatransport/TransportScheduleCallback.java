/*
 * Stands in for the data-transport schedule callback: told the outcome of scheduling an event.
 */
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    void onSchedule(Exception exception);
}
