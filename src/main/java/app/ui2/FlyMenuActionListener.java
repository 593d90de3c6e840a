/*
 * Handles taps on the floating menu's play/stop, remove, settings, close and second shortcut
 * buttons, with the action code picking the branch. Every branch except close first checks a
 * static script id held on FlyMenu. When that id is null, it falls back to
 * flyMenu.showScriptNotSelectedError(). Script starts go through flyMenu.runScript and are refused
 * while AppState.scriptRunning is true. A button's drawable level or a label's text color records
 * whether another start may be tried.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import app.pointer.CollectorConsumer;
import app.pointer.JobEntry;
import app.pointer.PointerOverlayView;
import app.util.AppState;
import com.pritano.clickforme.android.view.ScriptActivity;

import java.util.List;
import java.util.Objects;

/**
 * Each button gets its own instance: action 0 is play/stop, 1 is remove, 2 is settings and 3 is
 * close. Any other value is the second shortcut.
 */
public final class FlyMenuActionListener implements View.OnClickListener {
    public final int action;
    public final FlyMenu flyMenu;

    public FlyMenuActionListener(FlyMenu flyMenu, int action) {
        this.action = action;
        this.flyMenu = flyMenu;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Log.d(FlyMenu.class.getSimpleName(), "Click Play/Stop! ");
                if (FlyMenu.runningScriptId != null) {
                    // The script starts only when the button shows level 0, no script is running
                    // and runScript reports success. The level then becomes 1, so further taps
                    // do nothing until something sets it back to 0.
                    if (flyMenu.scriptButton.getDrawable().getLevel() == 0 && !AppState.scriptRunning
                            && flyMenu.runScript(FlyMenu.runningScriptId, true)) {
                        flyMenu.scriptButton.setImageLevel(1);
                    }
                } else {
                    flyMenu.showScriptNotSelectedError();
                }
                break;
            case 1: {
                Log.d(FlyMenu.class.getSimpleName(), "Click Remove!");
                if (FlyMenu.runningScriptId != null) {
                    PointerOverlayView overlayView = PointerOverlayView.instance;
                    // The size is read before the search, so the wanted entry is the one whose
                    // label number equals it. For example, with three entries the entry numbered 3
                    // is removed.
                    int size = PointerOverlayView.pointers.size();
                    Objects.requireNonNull(overlayView);
                    if (size > 0) {
                        // the last added entry carries the highest number
                        JobEntry lastEntry = null;
                        for (JobEntry entry : PointerOverlayView.pointers) {
                            if (entry.label.number == size) {
                                lastEntry = entry;
                                break;
                            }
                        }
                        if (lastEntry != null) {
                            List views = lastEntry.views;
                            WindowManager windowManager = AppState.windowManager;
                            Objects.requireNonNull(windowManager);
                            // Every view of the entry goes to a CollectorConsumer built on the
                            // window manager. Only after that is the entry dropped from the list
                            // and the overlay redrawn.
                            views.forEach(new CollectorConsumer(windowManager));
                            PointerOverlayView.pointers.remove(lastEntry);
                            overlayView.invalidate();
                        }
                    }
                    // The control buttons are refreshed even when the list was empty and nothing
                    // was removed.
                    flyMenu.changeControlButtons(FlyMenu.runningScriptId != null);
                } else {
                    flyMenu.showScriptNotSelectedError();
                }
            }
            break;
            case 2: {
                Log.d(FlyMenu.class.getSimpleName(), "Click Settings!");
                if (FlyMenu.runningScriptId != null) {
                    // Opens the script editor for the running script's id, then closes the fly
                    // menu.
                    Intent intent = new Intent(AppState.activity, ScriptActivity.class);
                    intent.putExtra("ID_SCRIPT", FlyMenu.runningScriptId);
                    AppState.activity.startActivity(intent);
                    flyMenu.close();
                } else {
                    flyMenu.showScriptNotSelectedError();
                }
            }
            break;
            case 3: {
                flyMenu.close();
            }
            break;
            default:
                Log.d(FlyMenu.class.getSimpleName(), "Shortcut 2!");
                if (FlyMenu.selectedScriptId != null) {
                    // A green label marks the shortcut as ready. A successful start recolors it,
                    // so repeat taps do nothing until it is green again.
                    if (flyMenu.pauseButton.getTextColors().getDefaultColor() == Color.rgb(0, 255, 0)
                            && !AppState.scriptRunning && flyMenu.runScript(FlyMenu.selectedScriptId, false)) {
                        flyMenu.pauseButton.setTextColor(-3407872);
                    }
                } else {
                    // With no script on this shortcut, the label is recolored before the shared
                    // no-script handling runs.
                    flyMenu.pauseButton.setTextColor(-9408400);
                    flyMenu.showScriptNotSelectedError();
                }
                break;
        }
    }
}
