/*
 * Stand-in for Play Billing's BillingResult: the store's response code (0 is OK) and its message.
 */
package b2;

public final class d_2 {
    public final int a;
    public final String b;

    public d_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
