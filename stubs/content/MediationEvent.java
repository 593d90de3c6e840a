/*
 * Stand-in for the ads SDK's mediation event; the stand-in carries nothing.
 */
package content;

public class MediationEvent {
}
