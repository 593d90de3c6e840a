/*
 * Stands in for the Firebase components Provider: hands out a component.
 */
package deferred;

public interface ComponentProvider {
    Object get();
}
