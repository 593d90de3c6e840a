/*
 * Stands in for the data-transport EventInternal and its builder.
 */
package s2;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {
    private final String transportName;
    private final Integer code;
    private final e_2 payload;
    private final long eventMillis;
    private final long uptimeMillis;
    private final Map<String, String> metadata;

    f_2(a_2 builder) {
        transportName = builder.transportName;
        code = builder.b;
        payload = builder.payload;
        eventMillis = builder.eventMillis;
        uptimeMillis = builder.uptimeMillis;
        metadata = new HashMap<>(builder.f);
    }

    /** Metadata names and values. */
    public Map<String, String> b() {
        return metadata;
    }

    public Integer c() {
        return code;
    }

    public e_2 d() {
        return payload;
    }

    public long e() {
        return eventMillis;
    }

    public String g() {
        return transportName;
    }

    public long h() {
        return uptimeMillis;
    }

    /** A builder holding this event's values. */
    public a_2 i() {
        a_2 builder = new a_2().f(transportName).d(payload).e(eventMillis).g(uptimeMillis);
        builder.b = code;
        builder.f.putAll(metadata);
        return builder;
    }

    public static class a_2 {
        public Map<String, String> f = new HashMap<>();
        public Integer b;
        private String transportName;
        private e_2 payload;
        private long eventMillis;
        private long uptimeMillis;

        /** Adds one metadata entry. */
        public a_2 a(String name, String value) {
            f.put(name, value);
            return this;
        }

        public f_2 b() {
            return new f_2(this);
        }

        public a_2 d(e_2 payload) {
            this.payload = payload;
            return this;
        }

        public a_2 e(long eventMillis) {
            this.eventMillis = eventMillis;
            return this;
        }

        public a_2 f(String transportName) {
            this.transportName = transportName;
            return this;
        }

        public a_2 g(long uptimeMillis) {
            this.uptimeMillis = uptimeMillis;
            return this;
        }
    }
}
