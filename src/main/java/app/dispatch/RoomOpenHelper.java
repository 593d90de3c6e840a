/*
 * Open helper callback of a RoomDatabase: a new file gets the Delegate's tables, and every open
 * checks the schema with onValidateSchema before the Delegate's onOpen.
 */
package app.dispatch;

import app.sqlite.SupportSQLiteDatabase;
import app.sqlite.SupportSQLiteOpenHelper;

/**
 * Hands all schema work to a Delegate, while this class only orders the lifecycle calls and turns
 * failures into exceptions. The Delegate's version goes to the superclass constructor as the
 * database version. Since onUpgrade always throws, a changed version fails the open rather than
 * migrating data.
 */
public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    public final Delegate delegate;

    /** The hashes identify the schema in room_master_table, which createAllTables writes. */
    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Tables are created before the Delegate's creation hook, so that hook can rely on them
        // existing.
        delegate.createAllTables(db);
        delegate.onCreate(db);
    }

    /** The database has no migrations. */
    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // A mismatch stops the open with the expected-versus-found text before delegate.onOpen
        // runs, so the Delegate's open work never runs on a wrong schema.
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.isValid) {
            throw new IllegalStateException("The database schema does not match: " + result.expectedFoundMsg);
        }
        delegate.onOpen(db);
    }

    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract void dropAllTables(SupportSQLiteDatabase db);

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onOpen(SupportSQLiteDatabase db);

        public abstract void onPreMigrate(SupportSQLiteDatabase db);

        public abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);

        public abstract void onPostMigrate(SupportSQLiteDatabase db);
    }

    /**
     * expectedFoundMsg is only read when isValid is false, to build the exception message in
     * onOpen.
     */
    public static class ValidationResult {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public ValidationResult(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
