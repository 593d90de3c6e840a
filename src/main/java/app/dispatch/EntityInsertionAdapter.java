/*
 * Inserts entities with the statement of createQuery, each bound by bind.
 */
package app.dispatch;

import app.sqlite.SupportSQLiteStatement;

/**
 * insert compiles one statement through acquire, rebinds and runs it once per entity in array
 * order, and closes it in finally even when an insert throws.
 */
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {

    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, T entity);

    /**
     * An empty array still compiles and closes the statement but inserts nothing.
     */
    public final void insert(T[] entities) {
        SupportSQLiteStatement statement = acquire();
        try {
            for (T entity : entities) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }
}
