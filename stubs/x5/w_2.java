/*
 * Stands in for the Firebase components' empty provider: the "not provided yet" marker.
 */
package x5;

import deferred.ComponentProvider;

public final class w_2 {
    public static final ComponentProvider a = () -> null;
}
