/*
 * Stand-in for Play Billing's BillingClientStateListener: told when the connection to the store is
 * set up (a) and when it is lost (b).
 */
package b2;

public interface b_2 {
    void a(d_2 billingResult);

    void b();
}
