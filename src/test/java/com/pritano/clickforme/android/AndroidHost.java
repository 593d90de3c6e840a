/*
 * Android's part of the host for the start and the tests: runs the services the app started
 * through its enqueue call, each until it stops itself, and idles the main looper.
 */
package com.pritano.clickforme.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import app.data.AppDatabase;
import app.pointer.AppFlags;
import app.pointer.PointerOverlayView;
import app.ui2.FlyMenu;
import app.util.AppState;

import com.pritano.clickforme.android.view.MainActivity;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public final class AndroidHost {

    /** Clears the state a previous test left in static fields, as a new app process has none. */
    public static void newProcess() {
        AppDatabase.instance = null;
        AppState.activity = null;
        AppState.context = null;
        AppState.windowManager = null;
        AppState.accessibilityService = null;
        AppState.flyMenu = null;
        AppState.interstitialAd = null;
        AppState.scriptRunning = false;
        MainActivity.scriptList = new ArrayList<>();
        FlyMenu.runningScriptId = FlyMenu.pendingScriptId = FlyMenu.selectedScriptId = FlyMenu.touchScriptId = null;
        PointerOverlayView.instance = null;
        PointerOverlayView.pointers = new ArrayList<>();
        AppFlags.dialogOpen = false;
    }

    /** Runs every started service; returns how many ran. */
    public static int runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int count = 0;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create().startCommand(0, 1);
            awaitStop(service.get());
            count++;
        }
        idle();
        return count;
    }

    public static void awaitStop(Service service) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /** Idles the main looper until done holds, for at most ten seconds. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
