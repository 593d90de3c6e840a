/*
 * Helpers of the billing client: its log lines, the response code and debug message of a store
 * answer, and the extra parameters of a product details request.
 */
package app.ipc;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public final class BillingLog {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /** RESPONSE_CODE of the answer; an answer without one counts as 0, OK. */
    public static int getResponseCode(Bundle answer, String tag) {
        return answer.getInt("RESPONSE_CODE");
    }

    /** Logs the answer's DEBUG_MESSAGE, if it has one. */
    public static void dumpBundle(Bundle answer, String tag) {
        String message = answer.getString("DEBUG_MESSAGE");
        if (message != null) {
            debug(tag, message);
        }
    }

    public static Bundle buildSkuExtras(boolean enablePendingPurchases, boolean subscriptions, String version, String accountId, ArrayList skuRecords) {
        Bundle extras = new Bundle();
        extras.putString("playBillingLibraryVersion", version);
        extras.putBoolean("enablePendingPurchases", enablePendingPurchases);
        extras.putBoolean("subscriptionsSupported", subscriptions);
        if (accountId != null) {
            extras.putString("accountId", accountId);
        }
        return extras;
    }
}
