/*
 * Stands in for Performance Monitoring's device cache: its SharedPreferences once a context is set.
 */
package s6;

import android.content.SharedPreferences;

public final class u_2 {
    public SharedPreferences a;
}
