/*
 * The app's accessibility service. Once the system binds it, it records itself in AppState and
 * hands the overlays its context, window manager and screen size; RunScriptService performs its
 * gestures through it. Without it the fly menu shows the accessibility dialog instead.
 */
package com.pritano.clickforme.android.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.graphics.Point;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import app.util.AppState;

public class ClickAccessibilityService extends AccessibilityService {

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        AppState.accessibilityService = this;
        AppState.context = this;
        AppState.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Point size = new Point();
        AppState.windowManager.getDefaultDisplay().getRealSize(size);
        AppState.screenSize = size;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppState.accessibilityService = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
