/*
 * Clears the A flag on f_2.d() and then reports the ad through onRequestFilled.
 */
package ad.view;

import com.adcolony.sdk.d_2;

public class AdCloseTask implements Runnable {
    public final AdEventListener listener;
    public final d_2 ad;

    public AdCloseTask(final com.adcolony.sdk.i_2 adSession,final AdEventListener listener,final d_2 ad){

        this.listener = listener;
        this.ad = ad;
    }
    @Override
    public void run() {
        com.adcolony.sdk.f_2.d().A = false;

        listener.onRequestFilled(ad);

    }
}
