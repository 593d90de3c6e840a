/*
 * The script form and the touch list: a stored script opens with its values, a shortcut saved with
 * one script after another stays only with the script saved last, bad input saves nothing, and the
 * touch list shows, moves and deletes the script's touches in position order.
 */
package com.pritano.clickforme.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.AppDatabase;
import app.model.ScriptBundle;
import app.model.ScriptEntity;
import app.model.TouchEntity;
import app.ui2.EntryListPanel;

import com.pritano.clickforme.android.AndroidHost;
import com.pritano.clickforme.android.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScriptFormTest {

    @Before
    public void freshDatabase() {
        AndroidHost.newProcess();
        AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * A null id opens the form for a new script. Otherwise the id goes in the ID_SCRIPT extra, and
     * the form opens with that stored script.
     */
    private static ScriptActivity openForm(Integer scriptId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScriptActivity.class);
        if (scriptId != null) {
            intent.putExtra("ID_SCRIPT", scriptId.intValue());
        }
        return Robolectric.buildActivity(ScriptActivity.class, intent).setup().get();
    }

    /**
     * Builds a touch with one point for script id 1, the id the first script inserted into the
     * fresh database gets in the first test.
     */
    private static TouchEntity touch(String name, int position) {
        TouchEntity touch = new TouchEntity();
        touch.scriptId = 1;
        touch.touchName = name;
        touch.position = position;
        touch.setPoints("10.0,20.0");
        return touch;
    }

    /**
     * Returns the shortcut of the first listed script with that name, or 0 when none matches. The
     * save test waits for 1 or -1, so 0 never counts as either.
     */
    private static int shortcutOf(String name) {
        for (ScriptBundle bundle : MainActivity.scriptList) {
            if (bundle.script.scriptName.equals(name)) {
                return bundle.script.shortcut;
            }
        }
        return 0;
    }

    /**
     * Joins the text of child 4 of each row, the touch name, so rows for touches A, B and C read
     * "ABC".
     */
    private static String titles(EntryListPanel panel) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < panel.getChildCount(); i++) {
            titles.append(((TextView) ((ViewGroup) panel.getChildAt(i)).getChildAt(4)).getText());
        }
        return titles.toString();
    }

    @Test
    public void storedScriptOpensWithItsValuesAndItsTouchListOrdersMovesAndDeletes() throws InterruptedException {
        ScriptEntity script = new ScriptEntity();
        script.scriptName = "Farm";
        script.shortcut = 3;
        script.executionType = 2;
        script.executionCycle = 5;
        script.executionTime = 61001;
        AppDatabase.instance.scriptDao().insertScripts(script).subscribe();
        // The touches go in as B, A, C, so reading "ABC" later shows the list orders by position,
        // not by insertion.
        AppDatabase.instance.touchDao().insertTouches(touch("B", 2), touch("A", 1), touch("C", 3)).subscribe();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Opening the main screen loads the script list; await keeps checking until the one stored
        // script has arrived.
        assertTrue(AndroidHost.await(() -> MainActivity.scriptList.size() == 1));

        ScriptActivity form = openForm(1);
        assertEquals("Farm", form.scriptFragment.nameInput.getText().toString());
        assertTrue(form.scriptFragment.shortcut3Radio.isChecked());
        // executionTime is in milliseconds: 61001 ms is 1 minute, 1 second and 1 ms, shown as
        // 00:01:01.001.
        assertEquals("00:01:01.001", form.scriptFragment.executionTimeInput.getText().toString());
        assertEquals("5", form.scriptFragment.executionCycleInput.getText().toString());
        // executionType 2, together with the cycle count of 5, shows as the run-by-cycle choice.
        assertTrue(form.scriptFragment.runCycleRadio.isChecked());

        form.findViewById(R.id.script_open_touch_list).performClick();
        Intent list = shadowOf(form).getNextStartedActivity();
        // The touch list opens from the intent the form started, so it lists the touches of the
        // script the form holds.
        TouchListActivity touches = Robolectric.buildActivity(TouchListActivity.class, list).setup().get();
        EntryListPanel panel = (EntryListPanel) touches.scrollView.getChildAt(0);
        assertEquals("ABC", titles(panel));
        ((ViewGroup) panel.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("BAC", titles(panel));
        ((ViewGroup) panel.getChildAt(0)).getChildAt(5).performClick();
        assertEquals("AC", titles(panel));
        // Child 0 of the second row is its number: C started at position 3 and now reads 2, so
        // numbering follows the rows left after the delete.
        assertEquals("2", ((TextView) ((ViewGroup) panel.getChildAt(1)).getChildAt(0)).getText().toString());
    }

    @Test
    public void shortcutSavedAgainAndAgainStaysOnlyWithTheScriptSavedLast() throws InterruptedException {
        // Another write holds the database while the form saves four times, so the writes of all
        // four saves queue up behind it and run once it ends.
        CountDownLatch begun = new CountDownLatch(1);
        // saved releases the holder thread, which waits at most five seconds, so the database is
        // freed even if the test stops before counting down.
        CountDownLatch saved = new CountDownLatch(1);
        new Thread(() -> {
            AppDatabase.instance.beginTransaction();
            begun.countDown();
            try {
                saved.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            } finally {
                // The transaction ends without being marked successful, so the holder itself
                // writes nothing.
                AppDatabase.instance.endTransaction();
            }
        }).start();
        // Waits until the transaction is open, so all four saves find the database held.
        begun.await();
        String[] names = {"One", "Two", "Three", "Four"};
        for (String name : names) {
            ScriptActivity form = openForm(null);
            form.scriptFragment.nameInput.setText(name);
            // Every form picks shortcut 1, so each save must take that shortcut from the scripts
            // saved before it.
            form.scriptFragment.shortcut1Radio.setChecked(true);
            form.findViewById(R.id.script_save_button).performClick();
        }
        // A short pause lets all four saves reach the database before it is released.
        Thread.sleep(300);
        saved.countDown();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AndroidHost.await(() -> {
            // The wanted end state is four scripts, Four with shortcut 1, and each earlier script
            // with -1. The loop below stops one short of Four.
            if (MainActivity.scriptList.size() != names.length || shortcutOf("Four") != 1) {
                return false;
            }
            for (int i = 0; i < names.length - 1; i++) {
                if (shortcutOf(names[i]) != -1) {
                    return false;
                }
            }
            return true;
        }));
    }

    @Test
    public void anEmptyNameOrACycleOutOfRangeSavesNothing() throws InterruptedException {
        // The form must refuse both saves: first for the empty name, then, with a name set, for a
        // cycle count of 0.
        ScriptActivity form = openForm(null);
        form.scriptFragment.nameInput.setText("");
        form.findViewById(R.id.script_save_button).performClick();
        form.scriptFragment.nameInput.setText("Farm");
        form.scriptFragment.executionCycleInput.setText("0");
        form.findViewById(R.id.script_save_button).performClick();
        // A refused save starts no other screen.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(ScriptFormTest.storedScript());
    }

    /**
     * Clears the static list before opening the main screen, so the wait is for a fresh load, not
     * the previous list. Returns the first stored script, or null when none is stored.
     */
    private static ScriptBundle storedScript() throws InterruptedException {
        MainActivity.scriptList = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        AndroidHost.await(() -> MainActivity.scriptList != null);
        return MainActivity.scriptList.isEmpty() ? null : MainActivity.scriptList.get(0);
    }
}
