/*
 * Global hook for errors that no observer can take: they go to the current thread's uncaught
 * exception handler.
 */
package app.plugins;

public final class RxJavaPlugins {

    public static void onError(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
