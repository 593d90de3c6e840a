/*
 * What a RoomDatabase is opened with: the context, the database file's name and the open helper
 * factory.
 */
package app.dispatch;

import android.content.Context;

import app.framework.FrameworkSQLiteOpenHelperFactory;

public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final FrameworkSQLiteOpenHelperFactory sqliteOpenHelperFactory;

    public DatabaseConfiguration(Context context, String name, FrameworkSQLiteOpenHelperFactory sqliteOpenHelperFactory) {
        this.context = context;
        this.name = name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
    }
}
