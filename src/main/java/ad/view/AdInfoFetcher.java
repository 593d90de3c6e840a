/*
 * Looks up the e_2 stored in the controller's t under ad.h and passes it to onIapEvent.
 */
package ad.view;

import com.adcolony.sdk.d_2;
import com.adcolony.sdk.e_2;

public class AdInfoFetcher implements Runnable{
    public final AdEventListener listener;
    public final d_2 ad;

    public AdInfoFetcher(final com.adcolony.sdk.i_2 adSession,final d_2 ad,final AdEventListener listener) {
        this.ad = ad;
        this.listener = listener;


    }
    @Override
    public void run() {
        final com.adcolony.sdk.o_2 controller = com.adcolony.sdk.f_2.d();
        e_2 info = controller.t.get(ad.h);
        if (info == null) {
            // When none is stored, a new e_2 for ad.h is made for this call only and is not put
            // back into t.
            info = new e_2(ad.h);
        }

        listener.onIapEvent(info);
    }
}
