/*
 * Stands in for the Firebase components event published to subscribers.
 */
package com.google.firebase.events;

public class Event {
}
