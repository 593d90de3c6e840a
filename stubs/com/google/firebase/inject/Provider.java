/*
 * Stands in for the Firebase components Provider: hands out a component.
 */
package com.google.firebase.inject;

public interface Provider {
    Object get();
}
