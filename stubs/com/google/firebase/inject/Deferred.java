/*
 * Stands in for the Firebase components Deferred: a component that becomes available later, and
 * the handler told when it does.
 */
package com.google.firebase.inject;

public interface Deferred {

    interface DeferredHandler {
        void handle(Provider provider);
    }
}
