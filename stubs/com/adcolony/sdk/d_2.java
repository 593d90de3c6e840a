/*
 * Stand-in for the AdColony SDK's interstitial: its zone id h and j, set once it is not filled.
 */
package com.adcolony.sdk;

public class d_2 {
    public String h;
    public boolean j;
}
