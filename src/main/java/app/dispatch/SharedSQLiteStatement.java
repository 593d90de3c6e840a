/*
 * A statement of a DAO: createQuery gives its SQL, acquire compiles it on the database and
 * release closes it again.
 */
package app.dispatch;

import app.sqlite.SupportSQLiteStatement;

public abstract class SharedSQLiteStatement {
    public final RoomDatabase database;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SupportSQLiteStatement acquire() {
        return database.compileStatement(createQuery());
    }

    public void release(SupportSQLiteStatement statement) {
        statement.close();
    }
}
