/*
 * Looks up the e_2 for listener.adId in the controller's t, making a fresh one when absent, and
 * passes it to onReward.
 */
package ad.view;

import com.adcolony.sdk.e_2;

public class ListenerNotifyTask implements Runnable {
    public final AdListenerBase listener;

    public ListenerNotifyTask(final com.adcolony.sdk.i_2 adSession,final AdListenerBase listener) {
        this.listener = listener;



    }

    @Override
    public void run() {
        // adId is read when the task runs, not when it is created, so any later change to it is
        // seen.
        final String zoneId = listener.adId;
        final com.adcolony.sdk.o_2 controller = com.adcolony.sdk.f_2.d();
        e_2 info = controller.t.get(zoneId);
        if (info == null) {
            info = new e_2(zoneId);
        }

        listener.onReward(info);
    }
}
