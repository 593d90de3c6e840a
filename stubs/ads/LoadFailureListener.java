/*
 * Stand-in for the ads SDK's listener told when a load fails.
 */
package ads;

public interface LoadFailureListener {
    void onLoadFailed(LoadError error);
}
