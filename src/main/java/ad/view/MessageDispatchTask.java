/*
 * Bundles a channel, a message type and a JSON payload so that passing them to channel.d can be
 * scheduled as a Runnable and run later.
 */
package ad.view;

import com.adcolony.sdk.l_2;

import org.json.JSONObject;

public class MessageDispatchTask implements Runnable
{
    public final l_2 channel;
    public final String type;
    public final JSONObject payload;

    public MessageDispatchTask(l_2 channel, String type, JSONObject payload)
    {
        this.channel = channel;
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void run()
    {
        channel.d(type, payload);
    }
}
