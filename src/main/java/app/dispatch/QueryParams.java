/*
 * Implements g1.e_2 and holds a database reference, SQL text and its bind arguments.
 */
package app.dispatch;

import app.dispatch.e0_2;

import java.util.List;

public final class QueryParams implements g1.e_2 {
    public e0_2.d_2 database;

    public String sql;
    public List<Object> bindArgs;
}
