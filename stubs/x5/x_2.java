/*
 * Stands in for the Firebase components optional provider: the handler waiting for a provider,
 * and the provider once given (x5.w_2.a until then).
 */
package x5;

import deferred.ComponentProvider;
import deferred.DeferredComponent;

public final class x_2 {
    public DeferredComponent.Handler a;
    public ComponentProvider b = w_2.a;

    public x_2(DeferredComponent.Handler a) {
        this.a = a;
    }
}
