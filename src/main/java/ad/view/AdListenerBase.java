/*
 * Callback base for ad view requests: only onRequestFilled must be overridden, and the other hooks
 * do nothing by default.
 */
package ad.view;

import com.adcolony.sdk.b_2;
import com.adcolony.sdk.e_2;
import com.adcolony.sdk.r_2;

public abstract class AdListenerBase {
    /**
     * AdViewCreationTask hands this to the new view and sets it to null before onRequestFilled
     * runs.
     */
    public r_2 listener;
    public AdSize adSize;
    public String adId = "";

    public void onOpened(final b_2 ad) {}

    public abstract void onRequestFilled(final b_2 ad);

    public void onClosed(final b_2 ad) {}

    public void onReward(final e_2 info) {}

    public void onLeftApplication(final b_2 ad) {}

    public void onClicked(final b_2 ad) {}
}
