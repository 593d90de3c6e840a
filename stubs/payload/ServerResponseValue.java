/*
 * Stands in for the data-transport log response's value class: the parsed wait time.
 */
package payload;

public final class ServerResponseValue extends ServerResponse {
    public final long nextRequestWaitMillis;

    public ServerResponseValue(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
