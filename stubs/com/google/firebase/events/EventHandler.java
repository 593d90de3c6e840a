/*
 * Stands in for the Firebase components event handler.
 */
package com.google.firebase.events;

public interface EventHandler {
    void handle(Event event);
}
