/*
 * Stands in for the data-transport Encoding: a payload encoding's name.
 */
package com.google.android.datatransport;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
