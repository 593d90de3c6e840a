/*
 * Stand-in for the AdColony SDK's zone info, made for one zone id.
 */
package com.adcolony.sdk;

public class e_2 {
    public final String zoneId;

    public e_2(String zoneId) {
        this.zoneId = zoneId;
    }
}
