/*
 * Builds a b_2 from the context, message and listener, registers it in adSession.d under adId, and
 * reports it through the listener's onRequestFilled.
 */
package ad.view;

import android.content.Context;

import com.adcolony.sdk.g_2;

public class AdViewCreationTask implements Runnable {
    public final AdListenerBase listener;
    public final Context context;
    public final g_2 message;
    public final com.adcolony.sdk.i_2 adSession;
    public final String adId;

    public AdViewCreationTask(final com.adcolony.sdk.i_2 adSession,final Context context,final g_2 message, final AdListenerBase listener, final String adId) {
        this.adSession = adSession;
        this.context = context;
        this.message = message;
        this.listener = listener;
        this.adId = adId;
    }

    @Override
    public void run() {
        final com.adcolony.sdk.b_2 adView = new com.adcolony.sdk.b_2(context, message, listener);
        adSession.d.put(adId, adView);
        // The listener's r_2 goes to the view first and listener.listener is cleared afterwards.
        // From then on only the view holds it, and the listener already sees null when
        // onRequestFilled fires.
        adView.setOmidManager(listener.listener);
        if (adView.u != null) {
            adView.getWebView().s();
        }
        listener.listener = null;
        listener.onRequestFilled(adView);
    }
}
