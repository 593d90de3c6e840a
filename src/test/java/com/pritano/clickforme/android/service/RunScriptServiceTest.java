/*
 * Running a stored script from its shortcut: its click and slide are dispatched as gestures at
 * their points in order, the cycle count bounds the rounds, a second start is refused during a
 * run, and stop ends the run and clears the running flag; a timed run ends by itself, and the
 * gestures follow each touch's type, fingers and random offset.
 */
package com.pritano.clickforme.android.service;

import static app.ui2.FlyMenuHost.await;
import static app.ui2.FlyMenuHost.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;

import app.model.TouchEntity;
import app.ui2.FlyMenu;
import app.ui2.FlyMenuHost;
import app.util.AppState;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccessibilityService;

@RunWith(RobolectricTestRunner.class)
public class RunScriptServiceTest {
    /**
     * Set by each open call and read by gestures(), so gestures() only works after open.
     */
    private ClickAccessibilityService accessibility;

    @After
    public void clear() {
        // Resets the fly-menu host after every test, so state from one run does not carry into the
        // next.
        FlyMenuHost.reset(false);
    }

    private FlyMenu open(int executionType, int value) throws InterruptedException {
        accessibility = FlyMenuHost.reset(true);
        // Stores script 1 with two touches: a click at (50, 60) and a slide from (10, 20) to (200,
        // 300), the points the later assertions check.
        return FlyMenuHost.openFromRow(FlyMenuHost.store(1, executionType, value, touch(1, 0, 50, 60), touch(2, 1, 10, 20, 200, 300)));
    }

    /** Starts the RunScriptService intents the app enqueued, as Android would. */
    private static RunScriptService runEnqueued() {
        // Drains every started-service intent, builds only the RunScriptService ones and returns
        // the last of them, or null when none was enqueued; other services' intents are dropped.
        RunScriptService service = null;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(RunScriptService.class.getName())) {
                service = Robolectric.buildService(RunScriptService.class, intent).create().startCommand(0, 1).get();
            }
        }
        return service;
    }

    private List<ShadowAccessibilityService.GestureDispatch> gestures() {
        return shadowOf(accessibility).getGesturesDispatched();
    }

    /**
     * Bounding box of the first stroke's path as left, top, right, bottom; a click gives a box of
     * zero size, e.g. {50, 60, 50, 60}.
     */
    private static float[] bounds(GestureDescription gesture) {
        RectF bounds = new RectF();
        gesture.getStroke(0).getPath().computeBounds(bounds, true);
        return new float[]{bounds.left, bounds.top, bounds.right, bounds.bottom};
    }

    @Test
    public void theShortcutRunsClickThenSlideForTheCycleCount() throws InterruptedException {
        // Execution type 2 with value 2 runs two rounds of the two touches, so four gestures:
        // indices 0 and 2 are the click, 1 and 3 the slide.
        FlyMenu menu = open(2, 2);
        menu.startButton.performClick();
        RunScriptService service = runEnqueued();
        await(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(4, gestures().size());
        for (int round = 0; round < 2; round++) {
            assertArrayEquals(new float[]{50, 60, 50, 60}, bounds(gestures().get(2 * round).description()), 0.5f);
            assertArrayEquals(new float[]{10, 20, 200, 300}, bounds(gestures().get(2 * round + 1).description()), 0.5f);
            assertEquals(100, gestures().get(2 * round + 1).description().getStroke(0).getDuration());
        }
        // The flag is cleared and the shortcut is ready again.
        await(() -> !AppState.scriptRunning && menu.startButton.getCurrentTextColor() == Color.rgb(0, 255, 0));
    }

    @Test
    public void typeOneRunsForTheExecutionTime() throws InterruptedException {
        // Type 1 runs by time, here 400; the number of gestures depends on timing, so only a range
        // of 1 to 5 is checked.
        open(1, 400).startButton.performClick();
        RunScriptService service = runEnqueued();
        await(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(gestures().size() >= 1 && gestures().size() <= 5);
    }

    @Test
    public void gesturesFollowTheTypeTheFingersAndTheRandomOffset() {
        TouchEntity zoomIn = touch(1, 3, 100, 100, 300, 100);
        zoomIn.simultaneousTouch = 1;
        // The zoom touch with simultaneousTouch set to 1 yields 4 strokes; the first spans x 100
        // to 190 at y 100, 10 short of 200, the middle of the two points.
        GestureDescription gesture = RunScriptService.gesture(zoomIn);
        assertEquals(4, gesture.getStrokeCount());
        // The fingers spread from near the middle to the points.
        assertArrayEquals(new float[]{100, 100, 190, 100}, bounds(gesture), 0.5f);
        TouchEntity goAndBack = touch(1, 2, 10, 20, 200, 300);
        goAndBack.randomTouch = 5;
        float[] moved = bounds(RunScriptService.gesture(goAndBack));
        // With randomTouch 5 each end may move by up to 5, but the width stays exactly 190 (200 -
        // 10), so both ends shift by the same x offset.
        assertTrue(Math.abs(moved[0] - 10) <= 5 && Math.abs(moved[3] - 300) <= 5 && moved[2] - moved[0] == 190);
    }

    @Test
    public void aSecondStartIsRefusedAndStopEndsTheRun() throws InterruptedException {
        // With type 0 and value 0 the run is still going after more than two gestures, which the
        // refused second start below relies on.
        FlyMenu menu = open(0, 0);
        menu.startButton.performClick();
        RunScriptService service = runEnqueued();
        await(() -> gestures().size() > 2);
        assertTrue(AppState.scriptRunning);
        // While the running flag is set, runScript returns false and enqueues no service.
        assertFalse(menu.runScript(1, false));
        assertTrue(runEnqueued() == null);

        // Stopping enqueues a second RunScriptService intent; both services must stop themselves,
        // and 300 ms later no further gesture may have been dispatched.
        menu.stopScript(true);
        await(() -> !AppState.scriptRunning);
        RunScriptService stop = runEnqueued();
        await(() -> shadowOf(service).isStoppedBySelf() && shadowOf(stop).isStoppedBySelf());
        int dispatched = gestures().size();
        Thread.sleep(300);
        assertEquals(dispatched, gestures().size());
        assertFalse(AppState.scriptRunning);
    }
}
