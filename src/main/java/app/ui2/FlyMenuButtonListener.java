/*
 * Handles the floating menu's add, save, view, first-shortcut and third-shortcut buttons, chosen
 * by the action code. Add opens a FlyMenuDialog and wires its six rows to listeners that create
 * pointer entries. Save reads the script and its touches from PointerOverlayView and compares them
 * with the bundle cached in flyMenu.scriptList. It then deletes, inserts and updates touches
 * through the DAOs and reloads the stored touches into a MultiCallback. The shortcut branches use
 * the same rule as the second shortcut: a green label means the script may start.
 */
package app.ui2;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.data.AppDatabase;
import app.data.ScriptStore;
import app.model.ScriptBundle;
import app.model.TouchEntity;
import app.pointer.PointerOverlayView;
import app.ui.ClickHandler;
import app.util.AppState;
import app.util.ToastHelper;
import com.pritano.clickforme.android.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Action 0 is add, 1 is save, 2 is the view toggle and 3 is the first shortcut. Any other value is
 * the third shortcut.
 */
public final class FlyMenuButtonListener implements View.OnClickListener {
    public final int action;
    public final FlyMenu flyMenu;

    public FlyMenuButtonListener(FlyMenu flyMenu, int action) {
        this.action = action;
        this.flyMenu = flyMenu;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Log.d(FlyMenu.class.getSimpleName(), "Click Add!");
                if (FlyMenu.runningScriptId != null) {
                    // Rows 0 and 3 get FlyMenuAddListener and rows 1 and 4 get
                    // FlyMenuAddOtherListener, with action 0 for the first of each pair and 1 for
                    // the second. Row 2 gets EntryClickListener and row 5 a ClickHandler. The
                    // dialog must supply at least six rows, or get throws.
                    FlyMenuDialog row = new FlyMenuDialog(AppState.activity, AppState.windowManager);
                    ((LinearLayout) row.getLinearLayoutList().get(0)).setOnClickListener(new FlyMenuAddListener(flyMenu, row, 0));
                    ((LinearLayout) row.getLinearLayoutList().get(1)).setOnClickListener(new FlyMenuAddOtherListener(flyMenu, row, 0));
                    ((LinearLayout) row.getLinearLayoutList().get(2)).setOnClickListener(new EntryClickListener(flyMenu, row));
                    ((LinearLayout) row.getLinearLayoutList().get(3)).setOnClickListener(new FlyMenuAddListener(flyMenu, row, 1));
                    ((LinearLayout) row.getLinearLayoutList().get(4)).setOnClickListener(new FlyMenuAddOtherListener(flyMenu, row, 1));
                    ((LinearLayout) row.getLinearLayoutList().get(5)).setOnClickListener(new ClickHandler(row));
                } else {
                    flyMenu.showScriptNotSelectedError();
                }
                break;
            case 1:
                Log.d(FlyMenu.class.getSimpleName(), "Click Save!");
                if (FlyMenu.runningScriptId != null) {
                    try {
                        // A null bundle skips the whole save, including the toast. A bundle with
                        // null touches skips the touch writes but still reaches the reload and
                        // toast below.
                        ScriptBundle scriptAndTouch = PointerOverlayView.instance.getScriptAndTouch();
                        if (scriptAndTouch != null) {
                            if (scriptAndTouch.touches != null) {
                                // A clone of the cached bundle with the same script id stands for
                                // the stored state. With no match, or with null stored touches,
                                // nothing is deleted.
                                ScriptBundle scriptBundle = AppState.findScript(flyMenu.scriptList, scriptAndTouch.script.scriptId);
                                ScriptBundle storedBundle;
                                if (scriptBundle != null) {
                                    storedBundle = scriptBundle.clone();
                                } else {
                                    storedBundle = null;
                                }
                                if (storedBundle != null && storedBundle.touches != null) {
                                    // stored touches that are no longer part of the script get deleted
                                    ArrayList<TouchEntity> deleteTouchList = new ArrayList<>();
                                    // Touches are matched by touchId with a nested scan. For
                                    // example, stored ids 1, 2, 3 against current ids 1, 3 delete
                                    // only touch 2.
                                    for (TouchEntity t1 : storedBundle.touches) {
                                        boolean touchId = false;
                                        for (TouchEntity t2 : scriptAndTouch.touches) {
                                            if (t1.touchId.equals(t2.touchId)) {
                                                touchId = true;
                                                break;
                                            }
                                        }
                                        if (!touchId) {
                                            deleteTouchList.add(t1);
                                        }
                                    }
                                    if (deleteTouchList.size() > 0) {
                                        ScriptStore.getInstance(flyMenu.getContext())
                                                .deleteTouches(deleteTouchList.toArray(new TouchEntity[0]));
                                    }
                                }
                                ArrayList<TouchEntity> insertTouchList = new ArrayList<>();
                                ArrayList<TouchEntity> updateTouchList = new ArrayList<>();
                                // PartitionCollector puts each current touch without an id into
                                // the insert list and the others into the update list.
                                scriptAndTouch.touches.forEach(new PartitionCollector(insertTouchList, updateTouchList));
                                // The insert and update calls run only when their list is
                                // non-empty. ScriptStore.getInstance is still checked for null
                                // before the DAO is used.
                                if (insertTouchList.size() > 0) {
                                    ScriptStore scriptStore = ScriptStore.getInstance(flyMenu.getContext());
                                    TouchEntity[] touches = insertTouchList.toArray(new TouchEntity[0]);
                                    Objects.requireNonNull(scriptStore);
                                    AppDatabase.instance.touchDao().insertTouches(touches).subscribeOn(app.schedulers.Schedulers.IO).subscribe();
                                }
                                if (updateTouchList.size() > 0) {
                                    ScriptStore scriptStore = ScriptStore.getInstance(flyMenu.getContext());
                                    TouchEntity[] touches = updateTouchList.toArray(new TouchEntity[0]);
                                    Objects.requireNonNull(scriptStore);
                                    AppDatabase.instance.touchDao().updateTouches(touches).subscribeOn(app.schedulers.Schedulers.IO).subscribe();
                                }
                            }
                            ScriptStore scriptStore = ScriptStore.getInstance(flyMenu.getContext());
                            Integer scriptId = scriptAndTouch.script.scriptId;
                            Objects.requireNonNull(scriptStore);
                            // The script's touches are queried again by id. The result is handed,
                            // with AppState.activity, to a MultiCallback that holds the
                            // menu and the bundle just saved.
                            AppDatabase.instance.touchDao().getTouchesByScript(scriptId)
                                    .observe(AppState.activity, new MultiCallback(flyMenu, scriptAndTouch));
                            // The success toast appears only when every call above returned
                            // without throwing.
                            ToastHelper.show(R.string.fly_menu_saved_script, 1, false);
                        }
                    } catch (Exception e) {
                        // Any exception during save is recorded together with keys that show which
                        // shared objects were null, plus the global setting's text. The exception
                        // is then swallowed: no toast appears and the click returns normally.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        FirebaseCrashlytics.getInstance()
                                .setCustomKey("FlyMenu.SaveTouch.flyMenuInstanceIsNull", AppState.flyMenu == null);
                        FirebaseCrashlytics.getInstance()
                                .setCustomKey("FlyMenu.SaveTouch.activityIsNull", AppState.activity == null);
                        FirebaseCrashlytics.getInstance()
                                .setCustomKey("FlyMenu.SaveTouch.globalSettingEntity", flyMenu.overlayParams.toString());
                        FirebaseCrashlytics.getInstance()
                                .setCustomKey("FlyMenu.SaveTouch.scriptsIsNull", flyMenu.scriptList == null);
                    }
                } else {
                    flyMenu.showScriptNotSelectedError();
                }
                break;
            case 2:
                // The flag is true when the view button currently shows level 1. The add and
                // remove paths instead pass whether a script is selected.
                flyMenu.changeControlButtons(flyMenu.toggleImage.getDrawable().getLevel() == 1);
                Log.d(FlyMenu.class.getSimpleName(), "Click View!");
                break;
            case 3: {
                Log.d(FlyMenu.class.getSimpleName(), "Shortcut 1!");
                if (FlyMenu.pendingScriptId != null) {
                    // The script starts only when the label is green, no script runs and
                    // runScript succeeds. The label is then recolored, which blocks repeat
                    // starts from this label.
                    if (flyMenu.startButton.getTextColors().getDefaultColor() == Color.rgb(0, 255, 0)
                            && !AppState.scriptRunning && flyMenu.runScript(FlyMenu.pendingScriptId, false)) {
                        flyMenu.startButton.setTextColor(-3407872);
                    }
                } else {
                    // With no script on this shortcut, the label is recolored and the shared
                    // no-script handling runs.
                    flyMenu.startButton.setTextColor(-9408400);
                    flyMenu.showScriptNotSelectedError();
                }
            }
            break;
            default:
                Log.d(FlyMenu.class.getSimpleName(), "Shortcut 3!");
                // Same rule as the first shortcut, applied to the third script id and its label.
                if (FlyMenu.touchScriptId != null) {
                    if (flyMenu.resumeButton.getTextColors().getDefaultColor() == Color.rgb(0, 255, 0)
                            && !AppState.scriptRunning && flyMenu.runScript(FlyMenu.touchScriptId, false)) {
                        flyMenu.resumeButton.setTextColor(-3407872);
                    }
                } else {
                    flyMenu.resumeButton.setTextColor(-9408400);
                    flyMenu.showScriptNotSelectedError();
                }
                break;
        }
    }
}
