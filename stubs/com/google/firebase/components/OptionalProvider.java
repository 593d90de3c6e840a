/*
 * Stands in for the Firebase components optional provider: the handler waiting for a provider,
 * and the provider once given (EMPTY_PROVIDER until then).
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class OptionalProvider {
    /** The "not provided yet" marker. */
    public static final Provider EMPTY_PROVIDER = () -> null;

    public Deferred.DeferredHandler handler;
    public Provider delegate = EMPTY_PROVIDER;

    public OptionalProvider(Deferred.DeferredHandler handler) {
        this.handler = handler;
    }
}
