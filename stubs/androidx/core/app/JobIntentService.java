/*
 * Stands in for AndroidX's JobIntentService: enqueueWork starts the service with the intent; the
 * service runs onHandleWork on a worker thread for each intent it is started with, then stops
 * itself.
 */
package androidx.core.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobIntentService extends Service {

    /** The job id is kept by the real scheduler alone. */
    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        work.setComponent(new ComponentName(context, cls));
        context.startService(work);
    }

    protected abstract void onHandleWork(Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            onHandleWork(intent);
            stopSelf(startId);
        }).start();
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
