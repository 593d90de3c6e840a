/*
 * Runs a script: FlyMenu.runScript sets script and useLegacyCancel and enqueues this service;
 * FlyMenu.stopScript enqueues ACTION_STOP. The touches are performed in position order as gestures
 * dispatched through the accessibility service, with their timing, repetition, random offset and
 * simultaneous fingers, for as long as the script's execution type says: 0 until stopped, 1 for
 * executionTime milliseconds, 2 for executionCycle rounds. AppState.scriptRunning holds during the
 * run; clearing it (ACTION_STOP, or stopScript itself) ends the run. At the end the flag is
 * cleared and the menu shows its idle buttons again.
 */
package com.pritano.clickforme.android.service;

import android.accessibilityservice.GestureDescription;
import android.content.Intent;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.model.EntityConsumer;
import app.model.ScriptBundle;
import app.model.ScriptEntity;
import app.model.TouchEntity;
import app.pointer.PointerOverlayView;
import app.ui2.ClearRunningFlagTask;
import app.ui2.EntryOrderComparator;
import app.ui2.FlyMenu;
import app.util.AppState;
import androidx.core.app.JobIntentService;

public class RunScriptService extends JobIntentService {
    public static ScriptBundle script;
    /**
     * True when the menu's play button started the run (its image level goes back to 0 at the
     * end), false for a shortcut (the shortcut buttons turn green again).
     */
    public static boolean useLegacyCancel;

    public ScriptEntity running;
    public long deadline;

    @Override
    protected void onHandleWork(Intent intent) {
        if ("ACTION_STOP".equals(intent.getAction())) {
            AppState.scriptRunning = false;
            return;
        }
        ScriptBundle bundle = script;
        boolean playButton = useLegacyCancel;
        AppState.scriptRunning = true;
        try {
            if (bundle != null && bundle.touches != null) {
                run(bundle);
            }
        } catch (InterruptedException ignored) {
        } finally {
            ClearRunningFlagTask.INSTANCE.run();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (PointerOverlayView.instance != null) {
                    PointerOverlayView.instance.setHighlightTouchPosition(-1);
                }
                FlyMenu menu = AppState.flyMenu;
                if (menu != null) {
                    if (playButton) {
                        menu.scriptButton.setImageLevel(0);
                    } else {
                        menu.scriptList.forEach(new EntityConsumer(menu));
                    }
                    menu.changeControlButtons(false);
                }
            });
        }
    }

    public void run(ScriptBundle bundle) throws InterruptedException {
        List<TouchEntity> touches = new ArrayList<>(bundle.touches);
        touches.sort(EntryOrderComparator.instance);
        running = bundle.script;
        deadline = System.currentTimeMillis() + running.executionTime;
        for (int round = 0; !touches.isEmpty() && going() && (running.executionType != 2 || round < running.executionCycle); round++) {
            for (TouchEntity touch : touches) {
                if (PointerOverlayView.instance != null) {
                    PointerOverlayView.instance.setHighlightTouchPosition(touch.position);
                }
                if (!pause(touch.timeBeforeTouch)) {
                    return;
                }
                for (int repeat = 0; repeat < touch.repeatTouch; repeat++) {
                    if (repeat > 0 && !pause(touch.timeBetweenEachRepetition)) {
                        return;
                    }
                    AppState.accessibilityService.dispatchGesture(gesture(touch), null, null);
                    // A new gesture would cancel the one still being performed, so wait it out.
                    if (!pause(Math.max(1, touch.executionTime))) {
                        return;
                    }
                }
            }
        }
    }

    public boolean going() {
        return AppState.scriptRunning && (running.executionType != 1 || System.currentTimeMillis() < deadline);
    }

    /**
     * Waits, returning false as soon as the run must end.
     */
    public boolean pause(long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        while (going()) {
            long left = until - System.currentTimeMillis();
            if (left <= 0) {
                return true;
            }
            Thread.sleep(Math.min(left, 20));
        }
        return false;
    }

    /**
     * One stroke (two for a zoom) per finger, simultaneousTouch + 1 fingers, each shifted by up to
     * randomTouch pixels. A click presses its point, a slide goes to the second point, go and back
     * returns to the first, a zoom in spreads two fingers from the middle to the points and a zoom
     * out brings them back to the middle.
     */
    public static GestureDescription gesture(TouchEntity touch) {
        GestureDescription.Builder builder = new GestureDescription.Builder();
        List<Float> points = touch.localPoints;
        long duration = Math.max(1, touch.executionTime);
        for (int finger = 0; finger <= touch.simultaneousTouch; finger++) {
            float dx = (float) ((Math.random() * 2 - 1) * touch.randomTouch);
            float dy = (float) ((Math.random() * 2 - 1) * touch.randomTouch);
            float x1 = Math.max(0, points.get(0) + dx);
            float y1 = Math.max(0, points.get(1) + dy);
            if (touch.type == 0) {
                builder.addStroke(stroke(duration, x1, y1));
                continue;
            }
            float x2 = Math.max(0, points.get(2) + dx);
            float y2 = Math.max(0, points.get(3) + dy);
            if (touch.type == 1) {
                builder.addStroke(stroke(duration, x1, y1, x2, y2));
            } else if (touch.type == 2) {
                builder.addStroke(stroke(duration, x1, y1, x2, y2, x1, y1));
            } else {
                // The fingers start (zoom in) or end (zoom out) a tenth of the way from the middle.
                float mx = (x1 + x2) / 2, my = (y1 + y2) / 2;
                float ax = mx + (x1 - mx) / 10, ay = my + (y1 - my) / 10;
                float bx = mx + (x2 - mx) / 10, by = my + (y2 - my) / 10;
                if (touch.type == 3) {
                    builder.addStroke(stroke(duration, ax, ay, x1, y1));
                    builder.addStroke(stroke(duration, bx, by, x2, y2));
                } else {
                    builder.addStroke(stroke(duration, x1, y1, ax, ay));
                    builder.addStroke(stroke(duration, x2, y2, bx, by));
                }
            }
        }
        return builder.build();
    }

    public static GestureDescription.StrokeDescription stroke(long duration, float... xy) {
        Path path = new Path();
        path.moveTo(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            path.lineTo(xy[i], xy[i + 1]);
        }
        return new GestureDescription.StrokeDescription(path, 0, duration);
    }
}
