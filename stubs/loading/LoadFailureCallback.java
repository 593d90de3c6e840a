/*
 * Stand-in for the ads SDK's load failure callback, the same call as ads.LoadFailureListener.
 */
package loading;

import ads.LoadFailureListener;

public interface LoadFailureCallback extends LoadFailureListener {
}
