/*
 * Handles the script screen's back and save buttons. Back returns to MainActivity and finishes
 * this activity. Save validates the cycle and name fields of the ScriptFormFragment and copies
 * name, shortcut, run mode, time and cycle into the shared ScriptFormFragment.scriptEntity. It
 * clears that shortcut from other scripts, then updates or inserts the script depending on whether
 * it already has an id. Finally it reconciles the touches against the copy in
 * MainActivity.scriptList: vanished touches are deleted and the rest are inserted or updated,
 * before a toast and a return to MainActivity.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import app.data.AppDatabase;
import app.data.ConfigStore;
import app.data.ScriptStore;
import app.input.ValueParser;
import app.model.ScriptBundle;
import app.model.ScriptEntity;
import app.model.TouchEntity;
import app.util.AppState;
import app.util.TextHelper;
import app.util.ToastHelper;
import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.view.MainActivity;
import com.pritano.clickforme.android.view.ScriptActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Action 0 is back. Any other value is save.
 */
public final class ScriptSaveListener implements View.OnClickListener {
    public final int action;
    public final ScriptActivity activity;

    public ScriptSaveListener(ScriptActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ScriptActivity scriptActivity = activity;
                scriptActivity.startActivity(new Intent(scriptActivity.getApplicationContext(), MainActivity.class));
                // finish() drops the script screen, so the app does not come back to it from
                // MainActivity.
                scriptActivity.finish();
                break;
            }
            default: {
                ScriptFormFragment scriptFormFragment = activity.scriptFragment;
                Objects.requireNonNull(scriptFormFragment);
                // Nothing happens when the shared bundle has no script.
                if (ScriptFormFragment.scriptEntity.script != null) {
                    int v2 = ValueParser.parseInt(scriptFormFragment.executionCycleInput, 1,
                            999999, true);
                    String name = ValueParser.parseText(scriptFormFragment.nameInput, 1, 200, true);
                    Editable v3 = scriptFormFragment.executionTimeInput.getText();
                    Objects.requireNonNull(v3);
                    // TextHelper.parseTime turns the time field's text into the integer later
                    // stored as executionTime.
                    int checkedId = TextHelper.parseTime(v3.toString());
                    // The save goes ahead only when the cycle value is not negative and the name
                    // is not empty. Otherwise the click does nothing and shows no message.
                    if (v2 >= 0 && !name.isEmpty()) {
                        ScriptFormFragment.scriptEntity.script.scriptName = name;
                        // The radio buttons map to shortcut 1, 2 or 3. If none is checked, -1 is
                        // stored, which the >= 0 test below treats as no shortcut.
                        if (scriptFormFragment.shortcut1Radio.isChecked()) {
                            ScriptFormFragment.scriptEntity.script.shortcut = 1;
                        } else if (scriptFormFragment.shortcut2Radio.isChecked()) {
                            ScriptFormFragment.scriptEntity.script.shortcut = 2;
                        } else if (scriptFormFragment.shortcut3Radio.isChecked()) {
                            ScriptFormFragment.scriptEntity.script.shortcut = 3;
                        } else {
                            ScriptFormFragment.scriptEntity.script.shortcut = -1;
                        }
                        // runStopRadio gives 0, runTimeRadio 1 and runCycleRadio 2. If none is
                        // checked, the previous executionType is kept.
                        if (scriptFormFragment.runStopRadio.isChecked()) {
                            ScriptFormFragment.scriptEntity.script.executionType = 0;
                        } else if (scriptFormFragment.runTimeRadio.isChecked()) {
                            ScriptFormFragment.scriptEntity.script.executionType = 1;
                        } else if (scriptFormFragment.runCycleRadio.isChecked()) {
                            ScriptFormFragment.scriptEntity.script.executionType = 2;
                        }
                        ScriptEntity entity = ScriptFormFragment.scriptEntity.script;
                        entity.executionTime = 0;
                        entity.executionTime = checkedId;
                        entity.executionCycle = v2;
                        if (entity.shortcut >= 0) {
                            // the shortcut is taken away from any other script first
                            ConfigStore configStore = ConfigStore.getInstance(scriptFormFragment.scriptActivity);
                            int shortcut = ScriptFormFragment.scriptEntity.script.shortcut;
                            Objects.requireNonNull(configStore);
                            AppDatabase.instance.scriptDao().clearShortcut(shortcut).subscribeOn(app.schedulers.Schedulers.IO).subscribe();
                        }
                        // The script's text form is attached to crash reports before the database
                        // writes, so a failing write is reported with it.
                        FirebaseCrashlytics.getInstance().setCustomKey("ScriptForm", ScriptFormFragment.scriptEntity.script.toString());
                        // A null scriptId marks a script that is not stored yet, so it is
                        // inserted. Otherwise the existing row is updated.
                        if (ScriptFormFragment.scriptEntity.script.scriptId != null) {
                            ConfigStore configStore = ConfigStore.getInstance(scriptFormFragment.scriptActivity);
                            ScriptEntity[] scripts = {ScriptFormFragment.scriptEntity.script};
                            Objects.requireNonNull(configStore);
                            AppDatabase.instance.scriptDao().updateScripts(scripts).subscribeOn(app.schedulers.Schedulers.IO).subscribe();
                        } else {
                            ConfigStore configStore = ConfigStore.getInstance(scriptFormFragment.scriptActivity);
                            ScriptEntity[] scripts = {ScriptFormFragment.scriptEntity.script};
                            Objects.requireNonNull(configStore);
                            AppDatabase.instance.scriptDao().insertScripts(scripts).subscribeOn(app.schedulers.Schedulers.IO).subscribe();
                        }
                        if (ScriptFormFragment.scriptEntity.touches != null) {
                            // The stored version is found in MainActivity.scriptList by the
                            // fragment's scriptId and cloned. With no match, or null stored
                            // touches, no touch is deleted.
                            ScriptBundle scriptBundle = AppState.findScript(MainActivity.scriptList, scriptFormFragment.scriptId);
                            ScriptBundle storedBundle;
                            if (scriptBundle != null) {
                                storedBundle = scriptBundle.clone();
                            } else {
                                storedBundle = null;
                            }
                            if (storedBundle != null && storedBundle.touches != null) {
                                // stored touches that are no longer part of the script get deleted
                                ArrayList<TouchEntity> deleteTouchList = new ArrayList<>();
                                // Matching is by touchId. For example, stored ids 4, 5, 6 against
                                // form ids 4, 6 put only touch 5 into the delete list.
                                for (TouchEntity t1 : storedBundle.touches) {
                                    boolean touchId = false;
                                    for (TouchEntity t2 : ScriptFormFragment.scriptEntity.touches) {
                                        if (t1.touchId.equals(t2.touchId)) {
                                            touchId = true;
                                            break;
                                        }
                                    }
                                    if (!touchId) {
                                        deleteTouchList.add(t1);
                                    }
                                }
                                // Unlike the fly menu's save, deleteTouches is called here even
                                // when the delete list is empty.
                                ScriptStore.getInstance(scriptFormFragment.getContext())
                                        .deleteTouches(
                                                deleteTouchList.toArray(new TouchEntity[0])
                                        );
                            }
                            ArrayList<TouchEntity> updateTouchList = new ArrayList<>();
                            ArrayList<TouchEntity> insertTouchList = new ArrayList<>();
                            // SplitCollector puts each form touch into the update or insert list.
                            // Both DAO calls below run even when their list is empty.
                            ScriptFormFragment.scriptEntity.touches.forEach(new SplitCollector(updateTouchList, insertTouchList));

                            ScriptStore scriptStore = ScriptStore.getInstance(scriptFormFragment.getContext());
                            TouchEntity[] insertTouches = insertTouchList.toArray(new TouchEntity[0]);
                            Objects.requireNonNull(scriptStore);
                            AppDatabase.instance.touchDao().insertTouches(insertTouches).subscribeOn(app.schedulers.Schedulers.IO).subscribe();

                            ScriptStore updateStore = ScriptStore.getInstance(scriptFormFragment.getContext());
                            TouchEntity[] updateTouches = updateTouchList.toArray(new TouchEntity[0]);
                            Objects.requireNonNull(updateStore);
                            AppDatabase.instance.touchDao().updateTouches(updateTouches).subscribeOn(app.schedulers.Schedulers.IO).subscribe();
                        }
                        // The toast and the return to MainActivity follow the writes above. Unlike
                        // the back branch, this activity is not finished here.
                        ToastHelper.show(R.string.fly_menu_saved_script, 1, true);
                        Activity scriptActivity = scriptFormFragment.scriptActivity;
                        Objects.requireNonNull(scriptActivity);
                        scriptActivity.startActivity(new Intent(scriptFormFragment.scriptActivity, MainActivity.class));
                    }
                }
                break;
            }
        }
    }
}
