/*
 * Opens (creating or upgrading as needed) the database file and hands out the open database;
 * Callback receives the create, upgrade and open steps.
 */
package app.sqlite;

public interface SupportSQLiteOpenHelper {

    SupportSQLiteDatabase getWritableDatabase();

    abstract class Callback {
        /** The schema version of the database file. */
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public abstract void onOpen(SupportSQLiteDatabase db);
    }
}
