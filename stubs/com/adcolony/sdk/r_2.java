/*
 * Stand-in for the AdColony SDK's OMID (viewability measurement) manager; it measures nothing.
 */
package com.adcolony.sdk;

public class r_2 {
}
