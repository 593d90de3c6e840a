/*
 * Stands in for the data-transport EventInternal and its builder.
 */
package com.google.android.datatransport.runtime;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    private final String transportName;
    private final Integer code;
    private final EncodedPayload payload;
    private final long eventMillis;
    private final long uptimeMillis;
    private final Map<String, String> metadata;

    EventInternal(Builder builder) {
        transportName = builder.transportName;
        code = builder.code;
        payload = builder.payload;
        eventMillis = builder.eventMillis;
        uptimeMillis = builder.uptimeMillis;
        metadata = new HashMap<>(builder.metadata);
    }

    /** Metadata names and values. */
    public Map<String, String> getMetadata() {
        // This stub hands out its own map, which callers can change; the library returns an
        // unmodifiable view.
        return metadata;
    }

    public Integer getCode() {
        return code;
    }

    public EncodedPayload getEncodedPayload() {
        return payload;
    }

    public long getEventMillis() {
        return eventMillis;
    }

    public String getTransportName() {
        return transportName;
    }

    public long getUptimeMillis() {
        return uptimeMillis;
    }

    /** A builder holding this event's values. */
    public Builder toBuilder() {
        Builder builder = new Builder().setTransportName(transportName).setEncodedPayload(payload)
                .setEventMillis(eventMillis).setUptimeMillis(uptimeMillis);
        builder.code = code;
        builder.metadata.putAll(metadata);
        return builder;
    }

    public static class Builder {
        public Map<String, String> metadata = new HashMap<>();
        public Integer code;
        private String transportName;
        private EncodedPayload payload;
        private long eventMillis;
        private long uptimeMillis;

        /** Adds one metadata entry. */
        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        /**
         * This stub builds with any values missing, unlike the library's builder, which throws
         * when the transport name, payload or times are unset.
         */
        public EventInternal build() {
            return new EventInternal(this);
        }

        public Builder setEncodedPayload(EncodedPayload payload) {
            this.payload = payload;
            return this;
        }

        public Builder setEventMillis(long eventMillis) {
            this.eventMillis = eventMillis;
            return this;
        }

        public Builder setTransportName(String transportName) {
            this.transportName = transportName;
            return this;
        }

        public Builder setUptimeMillis(long uptimeMillis) {
            this.uptimeMillis = uptimeMillis;
            return this;
        }
    }
}
