/*
 * Handle to a subscription or scheduled task that can be cancelled.
 */
package app.disposable;

public interface Disposable {

    void dispose();
}
