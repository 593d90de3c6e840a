/*
 * Stands in for the data-transport backend's send function: turns a request into a response.
 */
package function;

public interface RequestFunction {
    Object sendRequest(Object request);
}
