/*
 * Background check enqueued by MainActivity: compares this app's version code with the latest one
 * that Remote Config gives (latest_version_code) and, when that one is newer, shows the
 * new-version card of the main screen.
 */
package com.pritano.clickforme.android.service;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.dispatch.ErrorReporter;
import app.util.AppState;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pritano.clickforme.android.R;
import androidx.core.app.JobIntentService;

public class CheckVersionAppService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        long current;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            current = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.recordException(e);
            return;
        }
        if (FirebaseRemoteConfig.getInstance(this).getLong("latest_version_code") > current) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // The card is on the main screen only; another screen in front has none.
                View card = AppState.activity == null ? null : AppState.activity.findViewById(R.id.principal_new_version_app);
                if (card != null) {
                    card.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
