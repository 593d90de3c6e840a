/*
 * Plain stand-in for Performance Monitoring's logger; the callers only read it.
 */
package u6;

public final class a_2 {
}
