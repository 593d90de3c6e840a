/*
 * Calls a_2.f() on every run, then wraps options.json under the key "options" and passes it to a
 * new g_2 named "Options.set_options" with 1, calling its b().
 */
package ad.view;

import org.json.JSONObject;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.o0_2;

public final class SetOptionsTask implements Runnable {

    public final AppOptions options;

    public SetOptionsTask(final AppOptions options) {
        this.options = options;
    }

    @Override
    public void run() {
        com.adcolony.sdk.a_2.f();
        JSONObject jSONObject = new JSONObject();

        o0_2.g(jSONObject, "options", options.json);
        (new g_2("Options.set_options", 1, jSONObject)).b();
    }
}
