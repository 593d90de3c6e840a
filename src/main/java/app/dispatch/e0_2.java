/*
 * RoomDatabase's base under its R8 name, kept for the query callback d_2 that DatabaseHolder,
 * QueryParams and the task runnables name.
 */
package app.dispatch;

import java.util.List;

public abstract class e0_2 {

    /** Told of an SQL statement with its bind arguments. */
    public interface d_2 {
        void a(String sql, List<Object> bindArgs);
    }
}
