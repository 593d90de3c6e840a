/*
 * Stand-in for the ads SDK's mediation callback registry; the stand-in mediates nothing.
 */
package mediation;

public class CallbackRegistry {
}
