/*
 * Stands in for the data-transport priority mapping: a priority as the integer stored in SQLite.
 */
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.runtime.TransportContext;

public final class PriorityMapping {

    public static int toInt(TransportContext.Priority priority) {
        return priority.ordinal();
    }
}
