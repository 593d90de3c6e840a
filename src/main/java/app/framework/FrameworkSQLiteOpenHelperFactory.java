/*
 * Marks a DatabaseConfiguration whose open helper is the framework one
 * (app.sqlite.FrameworkSQLiteOpenHelper), which GlobalDB_Impl builds itself.
 */
package app.framework;

public class FrameworkSQLiteOpenHelperFactory {
}
