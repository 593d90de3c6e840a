/*
 * Test host for the fly menu: clears the shared state, binds the accessibility service as
 * Android would, stores a script and opens the main screen's fly menu.
 */
package app.ui2;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.AppDatabase;
import app.model.ScriptEntity;
import app.model.TouchEntity;
import app.util.AppState;

import com.pritano.clickforme.android.AndroidHost;
import com.pritano.clickforme.android.service.ClickAccessibilityService;
import com.pritano.clickforme.android.view.MainActivity;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public final class FlyMenuHost {

    /**
     * Always clears the shared state; with bind false it stops there and returns null, so the app
     * runs with no service connected.
     */
    public static ClickAccessibilityService reset(boolean bind) {
        AndroidHost.newProcess();
        if (!bind) {
            return null;
        }
        // Robolectric builds and creates the service, then onServiceConnected is called by hand,
        // as the system would once it is bound.
        ClickAccessibilityService service = Robolectric.buildService(ClickAccessibilityService.class).create().get();
        service.onServiceConnected();
        return service;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(AndroidHost.await(done));
    }

    /**
     * Every touch belongs to script 1, the script that store writes; points are raw coordinates in
     * order, such as 50, 60 for one point.
     */
    public static TouchEntity touch(int position, int type, float... points) {
        TouchEntity touch = new TouchEntity();
        touch.scriptId = 1;
        touch.touchName = "TOUCH";
        touch.position = position;
        touch.type = type;
        touch.executionTime = 100;
        touch.repeatTouch = 1;
        touch.setLocalPoints(new ArrayList<>());
        for (float point : points) {
            touch.localPoints.add(point);
        }
        // The filled list goes through the setter a second time, now with the points in it.
        touch.setLocalPoints(touch.localPoints);
        return touch;
    }

    /** Stores script 1 with the shortcut and touches, and opens the main screen listing it. */
    public static MainActivity store(int shortcut, int executionType, int value, TouchEntity... touches) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ScriptEntity script = new ScriptEntity();
        script.scriptName = "Script";
        script.shortcut = shortcut;
        // value fills both executionTime and executionCycle, so one number serves either execution
        // type.
        script.executionType = executionType;
        script.executionTime = value;
        script.executionCycle = value;
        // Touches point at scriptId 1, so this script must be the first one stored after reset.
        AppDatabase.getInstance(context).scriptDao().insertScripts(script).subscribe();
        AppDatabase.instance.touchDao().insertTouches(touches).subscribe();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Also waits for publicityState, which the main screen sets on its own after setup.
        await(() -> MainActivity.scriptList.size() == 1 && main.publicityState != null);
        return main;
    }

    /** Opens the menu from the stored script's grid row and waits until it shows. */
    public static FlyMenu openFromRow(MainActivity main) throws InterruptedException {
        main.findViewById(com.pritano.clickforme.android.R.id.grid_setting).performClick();
        await(() -> AppState.flyMenu != null && AppState.flyMenu.isAttachedToWindow() && !AppState.flyMenu.scriptList.isEmpty());
        return AppState.flyMenu;
    }
}
