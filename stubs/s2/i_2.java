/*
 * Stands in for the data-transport TransportContext: backend name, extras and priority.
 */
package s2;

public final class i_2 {
    public enum Priority { DEFAULT, VERY_LOW, HIGHEST }

    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    public i_2(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String b() {
        return backendName;
    }

    public byte[] c() {
        return extras;
    }

    public Priority d() {
        return priority;
    }
}
