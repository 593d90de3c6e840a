/*
 * Stands in for AndroidX's JobIntentService (R8 name c0.f_2): a enqueues work by starting the
 * service with the intent; the service runs d on a worker thread for each intent it is started
 * with, then stops itself.
 */
package c0;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class f_2 extends Service {

    /** enqueueWork: the job id is kept by the real scheduler alone. */
    public static void a(Context context, Class<?> cls, int jobId, Intent work) {
        work.setComponent(new ComponentName(context, cls));
        context.startService(work);
    }

    /** onHandleWork. */
    protected abstract void d(Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            d(intent);
            stopSelf(startId);
        }).start();
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
