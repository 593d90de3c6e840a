/*
 * Single-method callback that each edit view updater implements to react to a message.
 */
package ad.view;

import com.adcolony.sdk.g_2;

public interface MessageHandler
{
    void handle(g_2 message);
}
