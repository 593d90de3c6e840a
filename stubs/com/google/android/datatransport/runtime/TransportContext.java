/*
 * Stands in for the data-transport TransportContext: backend name, extras and priority.
 */
package com.google.android.datatransport.runtime;

/**
 * Without equals, contexts holding the same values are unequal here, unlike the library's value
 * class.
 */
public final class TransportContext {
    public enum Priority { DEFAULT, VERY_LOW, HIGHEST }

    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String getBackendName() {
        return backendName;
    }

    public byte[] getExtras() {
        return extras;
    }

    public Priority getPriority() {
        return priority;
    }
}
