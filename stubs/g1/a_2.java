/*
 * Stand-in for AndroidX SQLite's database type under its R8 name. The app's database layer is
 * app.sqlite; only DatabaseHolder still names this type, as a marker without members.
 */
package g1;

public interface a_2 {
}
