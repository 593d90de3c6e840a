/*
 * The database jobs: a script saved through the script form is listed on the main screen after
 * the database is reopened, an edit updates it, the delete confirmation removes it; a fresh
 * database holds the global_setting row with its defaults; and the schema check.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import app.model.GlobalSettingEntity;
import app.model.ScriptBundle;

import com.pritano.clickforme.android.AndroidHost;
import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.view.MainActivity;
import com.pritano.clickforme.android.view.ScriptActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DatabaseJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test: dropping the cached instance makes the next getInstance open the
     * database again, and the empty list clears what an earlier main screen left.
     */
    @Before
    public void closeDatabase() {
        AppDatabase.instance = null;
        MainActivity.scriptList = new ArrayList<>();
    }

    /**
     * AndroidHost.await reports whether done became true; false fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(AndroidHost.await(done));
    }

    /**
     * With a script id the form opens that script for editing; with null it opens an empty form
     * for a new script.
     */
    private static ScriptActivity openForm(Integer scriptId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScriptActivity.class);
        if (scriptId != null) {
            intent.putExtra("ID_SCRIPT", scriptId.intValue());
        }
        return Robolectric.buildActivity(ScriptActivity.class, intent).setup().get();
    }

    /**
     * Types the name and clicks save; the write may land later, so callers wait for it through
     * stored.
     */
    private static void save(Integer scriptId, String name) {
        ScriptActivity form = openForm(scriptId);
        form.scriptFragment.nameInput.setText(name);
        form.findViewById(R.id.script_save_button).performClick();
    }

    /**
     * Compares the listed script names with names, in order; a null list counts as empty.
     */
    private static boolean lists(List<ScriptBundle> scripts, String... names) {
        List<String> listed = new ArrayList<>();
        if (scripts != null) {
            scripts.forEach(bundle -> listed.add(bundle.script.scriptName));
        }
        return listed.equals(Arrays.asList(names));
    }

    /** Observes the open database's scripts until they satisfy done, and returns them. */
    private static List<ScriptBundle> stored(Predicate<List<ScriptBundle>> done) throws InterruptedException {
        List<List<ScriptBundle>> seen = new ArrayList<>();
        // Every value the observer receives is kept, and only the latest one is tested and
        // returned.
        AppDatabase.instance.scriptDao().getScripts().observe(null, seen::add);
        await(() -> !seen.isEmpty() && done.test(seen.get(seen.size() - 1)));
        return seen.get(seen.size() - 1);
    }

    /**
     * Waits until the open database lists names, then reopens it and the main screen, and waits
     * until that lists them too.
     */
    private static List<ScriptBundle> mainScreenAfterReopen(String... names) throws InterruptedException {
        stored(scripts -> lists(scripts, names));
        // Clearing both statics forces a new database instance and makes the wait below depend on
        // the new main screen filling scriptList.
        AppDatabase.instance = null;
        MainActivity.scriptList = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> lists(MainActivity.scriptList, names));
        return MainActivity.scriptList;
    }

    private static int savedScriptId() throws InterruptedException {
        save(null, "First");
        // The reopened list holds only First, so its id is the one the save produced.
        return mainScreenAfterReopen("First").get(0).script.scriptId;
    }

    @Test
    public void savedScriptIsListedAfterReopen() throws InterruptedException {
        savedScriptId();
    }

    @Test
    public void editUpdatesTheScript() throws InterruptedException {
        // The edit targets the same id, and the list must then hold only Renamed, so the save
        // changed the row instead of adding one.
        save(savedScriptId(), "Renamed");
        mainScreenAfterReopen("Renamed");
    }

    @Test
    public void deleteConfirmationRemovesTheScript() throws InterruptedException {
        ScriptActivity form = openForm(savedScriptId());
        form.findViewById(R.id.script_delete_button).performClick();
        // The delete button only asks; the script goes once the dialog's positive button is
        // clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        mainScreenAfterReopen();
    }

    @Test
    public void freshDatabaseHoldsTheGlobalSettingRowWithItsDefaults() {
        // Nothing is written first, so these values come from the row a fresh database starts
        // with.
        GlobalSettingEntity setting = AppDatabase.getInstance(context).globalSettingDao().getSetting();
        assertEquals(1000, setting.timeBeforeTouch);
        assertEquals(1, setting.repeatTouch);
        assertEquals(8, setting.touchSize);
    }

    @Test
    public void aFileWithAnotherSchemaIsRefused() {
        // Writes a global_db file at version 8 whose global_setting table has only an id column,
        // and the test expects opening it to throw IllegalStateException.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("global_db"), null);
        db.execSQL("CREATE TABLE global_setting (id INTEGER PRIMARY KEY)");
        db.setVersion(8);
        db.close();
        assertThrows(IllegalStateException.class, () -> AppDatabase.getInstance(context));
    }
}
