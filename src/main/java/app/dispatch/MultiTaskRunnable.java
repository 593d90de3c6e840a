/*
 * Bundles one of several small jobs into a single Runnable. Each constructor stores a fixed kind
 * code and two operands. run() casts those operands back to the types that constructor took and
 * performs the matching job. A constructor's kind and the case that reads it must stay paired, or
 * the casts in run() throw ClassCastException.
 */
package app.dispatch;

import android.content.Context;

import deferred.ComponentProvider;
import deferred.DeferredComponent;

import java.util.ArrayList;
import java.util.Objects;

public final class MultiTaskRunnable implements Runnable {
   // 决定 run() 执行哪一个任务
   public final int kind;
   public final Object first, second;

   public MultiTaskRunnable(a7.e_2 first, a7.b_2 second) {
      this.kind = 4;
      this.first = first;
      this.second = second;
   }

   public MultiTaskRunnable(s6.u_2 first, Context second) {
      this.kind = 2;
      this.first = first;
      this.second = second;
   }

   public MultiTaskRunnable(x5.x_2 first, ComponentProvider second) {
      this.kind = 1;
      this.first = first;
      this.second = second;
   }

   public MultiTaskRunnable(z6.a_2 first, b7.e_2 second) {
      this.kind = 3;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            DatabaseHolder context = (DatabaseHolder) this.first;
            String measurementEvents = (String) this.second;
            RoomDatabase.QueryCallback executors = context.database;
            executors.onQuery(measurementEvents, new ArrayList(0));
            return;
         case 1:
            x5.x_2 util = (x5.x_2) this.first;
            ComponentProvider provider = (ComponentProvider) this.second;
            // Only the first run proceeds, because util.b must still hold the sentinel x5.w_2.a;
            // once a provider has been stored, any later run of this kind throws.
            if (util.b != x5.w_2.a) {
               throw new IllegalStateException("provide() can be called only once.");
            } else {
               // 在同步块中取出处理器并设置提供者，之后通知该处理器
               DeferredComponent.Handler handler = null;
               synchronized (util) {
                  handler = util.a;
                  util.a = null;
                  util.b = provider;
               }
               // The handler is notified after the synchronized block ends, so its onEvent() runs
               // without holding util's monitor.
               handler.onEvent(provider);

               return;
            }
         case 2:
            s6.u_2 list = (s6.u_2) this.first;
            Context context1 = (Context) this.second;
            // The preferences file is opened in private mode (0) only while list.a is unset; later
            // runs, or a null Context, leave list.a unchanged.
            if (list.a == null && context1 != null) {
                list.a = context1.getSharedPreferences("FirebasePerfSharedPrefs", 0);
            }

            return;

         case 3:
            z6.a_2 firebaseInstallationsApi = (z6.a_2) this.first;
            b7.e_2 input = (b7.e_2) this.second;
            c7.e_2 object = firebaseInstallationsApi.b(input);
            // A null result from b() is dropped rather than added to a.
            if (object != null) {
               firebaseInstallationsApi.a.add(object);
            }

            return;

         default:
            a7.e_2 target = (a7.e_2) this.first;
            a7.b_2 pending = (a7.b_2) this.second;
            Objects.requireNonNull(target);
            target.e(pending.a, pending.b);

            return;
      }
   }
}
