/*
 * Store of the scripts; getInstance makes sure the database is open (AppDatabase.instance).
 */
package app.data;

import android.content.Context;

public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance(Context context) {
        AppDatabase.getInstance(context);
        return INSTANCE;
    }
}
