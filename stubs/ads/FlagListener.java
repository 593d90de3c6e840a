/*
 * Stand-in for the ads SDK's listener of a flag, told through either of two calls.
 */
package ads;

public interface FlagListener {
    void notifyFlag(boolean flag);

    void updateFlag(boolean flag);
}
