/*
 * Bundles one of several small jobs into a single Runnable. Each constructor stores a fixed kind
 * code and two operands. run() casts those operands back to the types that constructor took and
 * performs the matching job. A constructor's kind and the case that reads it must stay paired, or
 * the casts in run() throw ClassCastException.
 */
package app.dispatch;

import android.content.Context;

import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;

import java.util.ArrayList;
import java.util.Objects;
import com.google.firebase.components.OptionalProvider;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.v1.CpuMetricReading;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.transport.PendingPerfEvent;
import com.google.firebase.perf.config.DeviceCacheManager;

public final class MultiTaskRunnable implements Runnable {
   // 决定 run() 执行哪一个任务
   public final int kind;
   public final Object first, second;

   public MultiTaskRunnable(TransportManager first, PendingPerfEvent second) {
      this.kind = 4;
      this.first = first;
      this.second = second;
   }

   public MultiTaskRunnable(DeviceCacheManager first, Context second) {
      this.kind = 2;
      this.first = first;
      this.second = second;
   }

   public MultiTaskRunnable(OptionalProvider first, Provider second) {
      this.kind = 1;
      this.first = first;
      this.second = second;
   }

   public MultiTaskRunnable(CpuGaugeCollector first, Timer second) {
      this.kind = 3;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            DatabaseHolder holder = (DatabaseHolder) this.first;
            String sql = (String) this.second;
            RoomDatabase.QueryCallback queryCallback = holder.database;
            queryCallback.onQuery(sql, new ArrayList(0));
            return;
         case 1:
            OptionalProvider optionalProvider = (OptionalProvider) this.first;
            Provider provider = (Provider) this.second;
            // Only the first run proceeds, because optionalProvider.delegate must still hold the
            // sentinel OptionalProvider.EMPTY_PROVIDER; once a provider has been stored, any later
            // run of this kind throws.
            if (optionalProvider.delegate != OptionalProvider.EMPTY_PROVIDER) {
               throw new IllegalStateException("provide() can be called only once.");
            } else {
               // 在同步块中取出处理器并设置提供者，之后通知该处理器
               Deferred.DeferredHandler handler = null;
               synchronized (optionalProvider) {
                  handler = optionalProvider.handler;
                  optionalProvider.handler = null;
                  optionalProvider.delegate = provider;
               }
               // The handler is notified after the synchronized block ends, so its handle() runs
               // without holding optionalProvider's monitor.
               handler.handle(provider);

               return;
            }
         case 2:
            DeviceCacheManager cacheManager = (DeviceCacheManager) this.first;
            Context context1 = (Context) this.second;
            // The preferences file is opened in private mode only while
            // cacheManager.sharedPref is unset; later runs, or a null Context, leave it unchanged.
            if (cacheManager.sharedPref == null && context1 != null) {
                cacheManager.sharedPref = context1.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
            }

            return;

         case 3:
            CpuGaugeCollector cpuCollector = (CpuGaugeCollector) this.first;
            Timer input = (Timer) this.second;
            CpuMetricReading object = cpuCollector.syncCollectCpuMetric(input);
            // A null result is dropped rather than added to cpuMetricReadings.
            if (object != null) {
               cpuCollector.cpuMetricReadings.add(object);
            }

            return;

         default:
            TransportManager target = (TransportManager) this.first;
            PendingPerfEvent pending = (PendingPerfEvent) this.second;
            Objects.requireNonNull(target);
            target.syncLog(pending.metric, pending.appState);

            return;
      }
   }
}
