/*
 * Stand-in for the AdColony SDK's ad web view; s() starts its measurement session (a flag here).
 */
package com.adcolony.sdk;

public class c1_2 {
    public boolean started;

    public void s() {
        started = true;
    }
}
