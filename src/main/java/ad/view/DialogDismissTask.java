/*
 * Sets ad.j and reports the ad to onRequestNotFilled, then closes any AlertDialog held in b of
 * f_2.d().j().
 */
package ad.view;

import android.app.AlertDialog;

import com.adcolony.sdk.d_2;

public class DialogDismissTask implements Runnable {
    public final AdEventListener listener;
    public final d_2 ad;

    public DialogDismissTask(final com.adcolony.sdk.i_2 adSession,final d_2 ad,final  AdEventListener listener){

        this.ad = ad;
        this.listener = listener;
    }
    @Override
    public void run() {
        ad.j = true;
        listener.onRequestNotFilled(ad);
        final com.adcolony.sdk.y_2 dialogState = com.adcolony.sdk.f_2.d().j();
        final AlertDialog dialog = dialogState.b;
        if (dialog != null) {
            dialog.dismiss();
            // Clearing b after dismissing means a later run finds null and does nothing.
            dialogState.b = null;
        }
    }


}
