/*
 * Stand-in for the AdColony SDK's utilities: w() parses a colour string, v() tells a non-empty one.
 */
package com.adcolony.sdk;

import android.graphics.Color;

public class h0_2 {
    public static int w(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            return Color.BLACK;
        }
    }

    public static boolean v(String text) {
        return text != null && !text.isEmpty();
    }
}
