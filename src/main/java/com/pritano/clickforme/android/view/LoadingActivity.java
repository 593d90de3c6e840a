/*
 * Acts as the start-up screen. It turns on Crashlytics collection, tags reports with the device's
 * display language, and shows the loading layout. It then publishes itself in
 * AppState.loadingActivity and starts LoadService through JobIntentService.enqueueWork.
 */
package com.pritano.clickforme.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.util.AppState;

import androidx.core.app.JobIntentService;

import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.service.LoadService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;
import androidx.appcompat.app.AppCompatActivity;

public class LoadingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setCustomKey("Parameters.language", Locale.getDefault().getDisplayLanguage());

        setContentView(R.layout.loading_activity);

        // MainActivity's error handler reads this reference to start LoadService again, so it must
        // be set before anything that can fail there.
        AppState.loadingActivity = this;

        final Intent intent = new Intent(this, LoadService.class);
        JobIntentService.enqueueWork(this, LoadService.class, 2, intent);
        Log.d(this.getClass().getSimpleName(), "Oncreate");
    }
}
