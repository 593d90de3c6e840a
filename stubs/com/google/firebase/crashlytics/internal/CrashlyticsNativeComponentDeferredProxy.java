/*
 * Plain stand-in for Crashlytics' deferred native component: keeps the component once available.
 */
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.inject.Provider;

public final class CrashlyticsNativeComponentDeferredProxy {
    public final AtomicReference<Object> component = new AtomicReference<>();

    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
        proxy.component.set(provider.get());
    }
}
