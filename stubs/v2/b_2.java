/*
 * Stands in for the data-transport default scheduler: its event store and its work scheduler.
 */
package v2;

import android.util.Log;

public class b_2 {
    public final x2.l_2 d;
    public final WorkScheduler a;

    public b_2(x2.l_2 d, WorkScheduler a) {
        this.d = d;
        this.a = a;
    }

    /** Plain stand-in for the upload job scheduler: uploads go to a service, so it only logs. */
    public static class WorkScheduler {
        public void a(s2.i_2 context, int attempt) {
            Log.d("TransportScheduler", "Upload for " + context.b() + " scheduled, attempt " + attempt);
        }
    }
}
