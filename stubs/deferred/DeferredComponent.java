/*
 * Stands in for the Firebase components Deferred: a component that becomes available later, and
 * the handler told when it does.
 */
package deferred;

public interface DeferredComponent {

    interface Handler {
        void onEvent(ComponentProvider provider);
    }
}
