/*
 * Holds a database reference, SQL text and its bind arguments.
 */
package app.dispatch;

import java.util.List;

public final class QueryParams {
    public RoomDatabase.QueryCallback database;

    public String sql;
    public List<Object> bindArgs;
}
