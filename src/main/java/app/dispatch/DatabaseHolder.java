/*
 * Carries a reference to a RoomDatabase.QueryCallback in database.
 */
package app.dispatch;

public final class DatabaseHolder {
    public RoomDatabase.QueryCallback database;

}
