/*
 * Stand-in for the ads SDK's notifier that reports to one listener.
 */
package ads;

public interface Notifier {
    void notifyListener(Object target);
}
