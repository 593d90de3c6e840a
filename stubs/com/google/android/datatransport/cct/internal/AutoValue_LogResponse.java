/*
 * Stands in for the data-transport log response's value class: the parsed wait time.
 */
package com.google.android.datatransport.cct.internal;

public final class AutoValue_LogResponse extends LogResponse {
    public final long nextRequestWaitMillis;

    public AutoValue_LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
