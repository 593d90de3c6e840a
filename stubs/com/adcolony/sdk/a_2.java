/*
 * Stand-in for the AdColony SDK's entry class: f() makes sure the controller is up.
 */
package com.adcolony.sdk;

public class a_2 {
    public static void f() {
        f_2.d();
    }
}
