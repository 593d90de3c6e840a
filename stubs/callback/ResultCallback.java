/*
 * Stand-in for the ads SDK's callback that receives a result, or null on failure.
 */
package callback;

public interface ResultCallback {
    void onResult(Object result);
}
