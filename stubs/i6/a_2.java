/*
 * Stands in for the Firebase components event published to subscribers.
 */
package i6;

public class a_2 {
}
