/*
 * Start-up work enqueued by LoadingActivity: records the application context, opens the database
 * (which makes sure the global setting row exists), then opens MainActivity from the loading
 * screen.
 */
package com.pritano.clickforme.android.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.data.AppDatabase;
import app.util.AppState;

import com.pritano.clickforme.android.view.MainActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.JobIntentService;

public class LoadService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        AppState.appContext = getApplicationContext();
        AppDatabase.getInstance(getApplicationContext());
        new Handler(Looper.getMainLooper()).post(() -> {
            AppCompatActivity loadingActivity = AppState.loadingActivity;
            if (loadingActivity != null) {
                loadingActivity.startActivity(new Intent(loadingActivity, MainActivity.class));
            }
        });
    }
}
