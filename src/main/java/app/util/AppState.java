/*
 * Shared state of the running app: the current screen, the overlay context and window manager
 * that the accessibility service hands over, the fly menu, the interstitial ad and the running
 * flag. Each field is set by the code that owns it and read everywhere else.
 */
package app.util;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import app.model.ScriptBundle;
import app.ui2.FlyMenu;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;
import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppState {
    public static AppCompatActivity activity;
    public static Context context;
    public static Context appContext;
    public static AppCompatActivity loadingActivity;
    public static AccessibilityService accessibilityService;
    public static FlyMenu flyMenu;
    public static Object flyMenuHolder;
    public static InterstitialAd interstitialAd;
    public static FullScreenContentCallback pendingCallback;
    public static WindowManager windowManager;
    public static Point screenSize;
    public static volatile boolean scriptRunning;

    /**
     * Asks the ad service for an interstitial; a loaded ad is kept in interstitialAd for the next
     * fly menu launch. A first load (initial true) replaces a cached ad.
     */
    public static void loadAd(Boolean initial, int attempt) {
        if (activity == null || (interstitialAd != null && !initial)) {
            return;
        }
        InterstitialAd.load(activity, new AdRequest(new AdRequest.Builder()), ad -> interstitialAd = ad);
    }

    /**
     * Drops the interstitial that has just been shown and loads the next one.
     */
    public static void resetFlyMenu(boolean initial, int attempt) {
        interstitialAd = null;
        loadAd(initial, attempt);
    }

    /**
     * Returns the bundle whose script has the given id, or null when none has.
     */
    public static ScriptBundle findScript(List<ScriptBundle> scripts, Integer scriptId) {
        if (scripts == null) {
            return null;
        }
        for (ScriptBundle bundle : scripts) {
            if (bundle.script != null && Objects.equals(bundle.script.scriptId, scriptId)) {
                return bundle;
            }
        }
        return null;
    }
}
