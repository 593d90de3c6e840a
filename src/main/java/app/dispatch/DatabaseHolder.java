/*
 * Implements g1.a_2 by carrying a reference to an e0_2.d_2 in database.
 */
package app.dispatch;

import app.dispatch.e0_2;

public final class DatabaseHolder implements g1.a_2 {
    public e0_2.d_2 database;

}
