/*
 * Stand-in for AndroidX SQLite's statement type under its R8 name. The app's statements are
 * app.sqlite.SupportSQLiteStatement; only QueryParams still names this type, as a marker without
 * members.
 */
package g1;

public interface e_2 {
}
