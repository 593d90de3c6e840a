/*
 * Plain stand-in for Crashlytics' deferred native component: keeps the component once available.
 */
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

import deferred.ComponentProvider;

public final class CrashlyticsNativeComponentDeferredProxy {
    public final AtomicReference<Object> component = new AtomicReference<>();

    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, ComponentProvider provider) {
        proxy.component.set(provider.get());
    }
}
