/*
 * Callback base for ad session events, where subclasses must handle fill, no-fill, click, close,
 * leaving the application and IAP events, while open and reward default to no-ops.
 */
package ad.view;

import com.adcolony.sdk.d_2;
import com.adcolony.sdk.e_2;

public abstract class AdEventListener
{
    public void onOpened(d_2 session)
    {
    }

    public void onReward(d_2 session, String type, int amount)
    {
    }

    public abstract void onRequestFilled(d_2 session);

    public abstract void onRequestNotFilled(d_2 session);

    public abstract void onClicked(d_2 session);

    public abstract void onClosed(d_2 session);

    public abstract void onLeftApplication(d_2 session);

    public abstract void onIapEvent(e_2 sessionInfo);
}
