/*
 * The default subscribe callbacks: success values are dropped, errors go to RxJavaPlugins.
 */
package app.internal;

import app.functions.Consumer;
import app.plugins.RxJavaPlugins;

public final class Functions {

    public static final Consumer<Object> EMPTY_CONSUMER = value -> { };

    public static final Consumer<Throwable> ERROR_CONSUMER = RxJavaPlugins::onError;
}
