/*
 * Shows a toast from a string resource, on the current screen (onScreen) or on the overlay
 * context the accessibility service gave.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

    public static void show(int resId, int duration, boolean onScreen) {
        Context context = onScreen || AppState.context == null ? AppState.activity : AppState.context;
        if (context != null) {
            Toast.makeText(context, resId, duration).show();
        }
    }
}
