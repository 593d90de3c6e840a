/*
 * Stand-in for the ads SDK's holder of one sync signal.
 */
package sync;

public class SyncSignalHolder {
    public final SyncSignal signal;

    public SyncSignalHolder(SyncSignal signal) {
        this.signal = signal;
    }
}
