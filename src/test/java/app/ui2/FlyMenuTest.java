/*
 * The fly menu jobs: it opens at the stored position and size, or the accessibility dialog shows
 * without the service; a row's settings shows the stored touches as pointers, the add rows and
 * remove change them, a pointer's dialog validates and saves, save writes the touches, dragging
 * keeps the menu on the screen, close stores its position, and shortcuts turn green.
 */
package app.ui2;

import static app.ui2.FlyMenuHost.await;
import static app.ui2.FlyMenuHost.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.data.AppDatabase;
import app.model.GlobalSettingEntity;
import app.model.TouchEntity;
import app.pointer.JobEntry;
import app.pointer.PointerOverlayView;
import app.util.AppState;

import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.view.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FlyMenuTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clears the shared state after each test without binding a new service.
     */
    @After
    public void clear() {
        FlyMenuHost.reset(false);
    }

    /**
     * The views currently added through the app's window manager, read from its Robolectric
     * shadow.
     */
    private static List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(AppState.windowManager)).getViews();
    }

    /**
     * Scans every window and keeps the last match, so it returns the most recently added window of
     * that type, or null.
     */
    private static <T> T lastWindow(Class<T> type) {
        T found = null;
        for (View view : windows()) {
            if (type.isInstance(view)) {
                found = type.cast(view);
            }
        }
        return found;
    }

    private static void touchView(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Binds the service, stores script 1 with a one-point touch of type 0 at position 1 and a
     * two-point touch of type 1 at position 2, and opens the menu from the row.
     */
    private FlyMenu openWithTwoTouches() throws InterruptedException {
        FlyMenuHost.reset(true);
        return FlyMenuHost.openFromRow(FlyMenuHost.store(0, 0, 0, touch(1, 0, 50, 60), touch(2, 1, 10, 20, 200, 300)));
    }

    @Test
    public void mainButtonShowsTheMenuAtTheStoredPositionAndSize() throws InterruptedException {
        FlyMenuHost.reset(true);
        GlobalSettingEntity setting = AppDatabase.getInstance(context).globalSettingDao().getSetting();
        // The stored position is a percentage of the screen: 25 and 50 put the menu a quarter
        // across and half down.
        setting.flyMenuX = 25;
        setting.flyMenuY = 50;
        setting.flyMenuSize = 0;
        AppDatabase.instance.globalSettingDao().update(setting).subscribe();
        MainActivity main = FlyMenuHost.store(0, 0, 0);
        main.findViewById(R.id.main_active_open_fly_menu_button).performClick();
        // The menu counts as shown once it is among the window manager's views.
        await(() -> AppState.flyMenu != null && windows().contains(AppState.flyMenu));
        FlyMenu menu = AppState.flyMenu;
        assertEquals(AppState.screenSize.x / 4, menu.layoutParams.x);
        assertEquals(AppState.screenSize.y / 2, menu.layoutParams.y);
        // The small layout's buttons are 32dp.
        assertEquals(Math.round(32 * context.getResources().getDisplayMetrics().density), menu.showButton.getLayoutParams().width);
        // With no script chosen, the idle buttons show.
        assertEquals(View.VISIBLE, menu.startButton.getVisibility());
        assertEquals(View.GONE, menu.scriptButton.getVisibility());
    }

    @Test
    public void withoutTheServiceTheButtonShowsTheAccessibilityDialog() throws InterruptedException {
        // With no bound service the button shows a dialog and no menu is created.
        FlyMenuHost.reset(false);
        MainActivity main = FlyMenuHost.store(0, 0, 0);
        main.findViewById(R.id.main_active_open_fly_menu_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AppState.flyMenu);
    }

    @Test
    public void afterTheAdTheMenuOpensWithTheScriptItWasAskedFor() throws InterruptedException {
        FlyMenuHost.reset(true);
        MainActivity main = FlyMenuHost.store(0, 0, 0, touch(1, 0, 50, 60));
        // With adPending set, dismissing the ad is expected to open the menu running script 1, the
        // id passed to ResetCallback, with one pointer for its one touch.
        main.adPending = true;
        new ResetCallback(main, 1).onAdDismissedFullScreenContent();
        await(() -> AppState.flyMenu != null && !AppState.flyMenu.scriptList.isEmpty());
        assertEquals(Integer.valueOf(1), FlyMenu.runningScriptId);
        await(() -> PointerOverlayView.pointers.size() == 1);
    }

    @Test
    public void rowSettingsShowsStoredTouchesAndAddAndRemoveChangeThePointers() throws InterruptedException {
        FlyMenu menu = openWithTwoTouches();
        assertEquals(Integer.valueOf(1), FlyMenu.runningScriptId);
        List<JobEntry> pointers = PointerOverlayView.pointers;
        assertEquals(2, pointers.size());
        // The two-point touch gets one view per point, each added as its own window.
        assertEquals(2, pointers.get(1).views.size());
        assertTrue(windows().containsAll(pointers.get(1).views));
        // The add dialog's rows give click, slide, go and back, zoom in and zoom out.
        for (int row = 0; row < 5; row++) {
            // stopButton opens the add dialog; each pass clicks the next row, and clicking a row
            // closes the dialog.
            menu.stopButton.performClick();
            FlyMenuDialog dialog = lastWindow(FlyMenuDialog.class);
            ((LinearLayout) dialog.getLinearLayoutList().get(row)).performClick();
            assertFalse(windows().contains(dialog));
            JobEntry added = pointers.get(pointers.size() - 1);
            assertEquals(new int[]{0, 1, 2, 3, 4}[row], added.touch.type);
            // New pointers follow the two stored ones, so row 0 lands at position 3 and row 4 at
            // 7, and each label shows that position.
            assertEquals(3 + row, added.touch.position);
            assertEquals(3 + row, added.label.number);
            // touchId stays null until the touch is saved.
            assertNull(added.touch.touchId);
        }
        // After five adds there are seven pointers; cycleButton removes the last one together with
        // its windows.
        JobEntry last = pointers.get(6);
        menu.cycleButton.performClick();
        assertEquals(6, pointers.size());
        assertFalse(pointers.contains(last));
        assertFalse(windows().contains(last.views.get(0)));
    }

    @Test
    public void aPointersDialogValidatesAndSavesItsValues() throws InterruptedException {
        openWithTwoTouches();
        TouchEntity touch = PointerOverlayView.pointers.get(0).touch;
        View label = PointerOverlayView.pointers.get(0).label;
        // Dragging a pointer moves its touch's point; a tap opens its dialog.
        touchView(label, MotionEvent.ACTION_DOWN, 0, 0);
        touchView(label, MotionEvent.ACTION_MOVE, 30, 40);
        assertEquals("80.0,100.0", touch.points);
        touchView(label, MotionEvent.ACTION_DOWN, 5, 5);
        touchView(label, MotionEvent.ACTION_UP, 5, 5);
        EditTouchDialog dialog = lastWindow(EditTouchDialog.class);
        assertNotNull(dialog);
        // One dialog at a time.
        touchView(label, MotionEvent.ACTION_DOWN, 5, 5);
        touchView(label, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(dialog, lastWindow(EditTouchDialog.class));

        dialog.nameField.setText("Tap");
        // A repeat count of 0 is refused: the dialog stays open and the touch keeps its repeat of
        // 1.
        dialog.repeatField.setText("0");
        dialog.findViewById(R.id.fly_menu_dialog_edit_touch_button_ok).performClick();
        assertTrue(windows().contains(dialog));
        assertEquals(1, touch.repeatTouch);

        // Under 100 ms asks first.
        dialog.repeatField.setText("3");
        dialog.timeDurationField.setText("00:00:00.050");
        dialog.findViewById(R.id.fly_menu_dialog_edit_touch_button_ok).performClick();
        // Nothing is saved while the confirmation is open; its second button accepts and closes
        // both dialogs.
        MessageDialog confirm = lastWindow(MessageDialog.class);
        assertEquals(1, touch.repeatTouch);
        confirm.getButton2().performClick();
        assertFalse(windows().contains(dialog));
        assertFalse(windows().contains(confirm));
        assertEquals("Tap", touch.touchName);
        assertEquals(3, touch.repeatTouch);
        // The duration 00:00:00.050 is stored as 50.
        assertEquals(50, touch.executionTime);
    }

    @Test
    public void saveWritesNewChangedAndRemovedTouches() throws InterruptedException {
        FlyMenu menu = openWithTwoTouches();
        // cycleButton drops the stored touch at position 2, and row 0 of the add dialog then adds
        // a click that takes position 2 in its place.
        menu.cycleButton.performClick();
        menu.stopButton.performClick();
        ((LinearLayout) lastWindow(FlyMenuDialog.class).getLinearLayoutList().get(0)).performClick();
        PointerOverlayView.pointers.get(0).touch.executionTime = 700;
        // editButton writes the pointers: touch 1 with its new time, the removed one gone and the
        // new one inserted.
        menu.editButton.performClick();

        List<List<TouchEntity>> seen = new ArrayList<>();
        AppDatabase.instance.touchDao().getTouchesByScript(1).observe(context, seen::add);
        // Waits for the observed list to reach the saved state, since the write can finish after
        // the click returns.
        await(() -> !seen.isEmpty() && seen.get(seen.size() - 1).size() == 2
                && seen.get(seen.size() - 1).get(1).type == 0 && seen.get(seen.size() - 1).get(0).executionTime == 700);
        List<TouchEntity> stored = seen.get(seen.size() - 1);
        assertEquals(Integer.valueOf(1), stored.get(0).touchId);
        assertEquals(2, stored.get(1).position);
        // The new pointer takes the id it was stored under.
        await(() -> stored.get(1).touchId.equals(PointerOverlayView.pointers.get(1).touch.touchId));
    }

    @Test
    public void draggingKeepsTheMenuOnTheScreenAndCloseStoresItsPosition() throws InterruptedException {
        FlyMenu menu = openWithTwoTouches();
        // A drag far off screen clamps the menu at 0,0; far the other way it stops at the right
        // and bottom limits checked below, which depend on the menu's size.
        touchView(menu.showButton, MotionEvent.ACTION_DOWN, 0, 0);
        touchView(menu.showButton, MotionEvent.ACTION_MOVE, -5000, -5000);
        assertEquals(0, menu.layoutParams.x);
        assertEquals(0, menu.layoutParams.y);
        touchView(menu.showButton, MotionEvent.ACTION_MOVE, 5000, 5000);
        assertEquals(AppState.screenSize.x - menu.getWidth() + 7, menu.layoutParams.x);
        assertEquals(AppState.screenSize.y - menu.getHeight() - 50, menu.layoutParams.y);
        // A new down starts a new drag, moving the menu left by half the screen from the
        // bottom-right limit.
        touchView(menu.showButton, MotionEvent.ACTION_DOWN, 0, 0);
        touchView(menu.showButton, MotionEvent.ACTION_MOVE, -AppState.screenSize.x / 2f, 0);
        int x = menu.layoutParams.x;

        // hideButton removes the menu and the pointer overlay and stores the position as a
        // percentage, the reverse of the opening test: x * 100 / screen width.
        menu.hideButton.performClick();
        assertNull(AppState.flyMenu);
        assertNull(PointerOverlayView.instance);
        assertFalse(windows().contains(menu));
        await(() -> Math.abs(AppDatabase.instance.globalSettingDao().getSetting().flyMenuX - x * 100f / AppState.screenSize.x) < 0.01);
    }

    @Test
    public void shortcutButtonsAreGreenForTheScriptsHoldingShortcuts() throws InterruptedException {
        FlyMenuHost.reset(true);
        FlyMenu menu = FlyMenuHost.openFromRow(FlyMenuHost.store(2, 0, 0, touch(1, 0, 50, 60)));
        // Shortcut 2 colours pauseButton green while startButton keeps its grey; opening from the
        // row selects script 1 without leaving it pending.
        assertEquals(Color.rgb(0, 255, 0), menu.pauseButton.getCurrentTextColor());
        assertEquals(Integer.valueOf(1), FlyMenu.selectedScriptId);
        assertEquals(0xFF707070, menu.startButton.getCurrentTextColor());
        assertNull(FlyMenu.pendingScriptId);
    }
}
