/*
 * Stand-in for Google Mobile Ads' custom event adapter; the stand-in loads no ad.
 */
package com.google.ads.mediation.customevent;

public class CustomEventAdapter {
}
