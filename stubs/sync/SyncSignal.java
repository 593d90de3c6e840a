/*
 * Stand-in for the ads SDK's sync signal; the stand-in carries nothing.
 */
package sync;

public class SyncSignal {
}
