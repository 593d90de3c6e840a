/*
 * If f_2.a is an AdColonyAdViewActivity, calls its f(). Then removes the view from the session's d
 * under ad.p and calls adSession.a with ad.m. Finally passes ad.p as "id" to a new g_2 named
 * "AdSession.on_ad_view_destroyed".
 */
package ad.view;

import android.content.Context;

import com.adcolony.sdk.AdColonyAdViewActivity;
import com.adcolony.sdk.b_2;
import com.adcolony.sdk.g_2;
import com.adcolony.sdk.o0_2;

import org.json.JSONObject;

public class AdViewDestroyTask implements Runnable {

    public final b_2 ad;

    public AdViewDestroyTask(final b_2 ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        Context context = com.adcolony.sdk.f_2.a;
        if (context instanceof AdColonyAdViewActivity) {
            ((AdColonyAdViewActivity) context).f();
        }
        com.adcolony.sdk.i_2 adSession = com.adcolony.sdk.f_2.d().g();
        // Removal comes first, so the entry is already gone when the g_2 is built.
        adSession.d.remove(ad.p);
        adSession.a(ad.m);

        final JSONObject jsonObject = new JSONObject();
        o0_2.e(jsonObject, "id", ad.p);
        (new g_2("AdSession.on_ad_view_destroyed", 1, jsonObject)).b();


    }
}
