/*
 * Ad services shared by the app; utils gives the headline prefix.
 */
package app.core;

import com.google.android.gms.ads.internal.util.g_2;

public class AppGlobals {
    public static final AppGlobals services = new AppGlobals();
    public final g_2 utils = new g_2();
}
