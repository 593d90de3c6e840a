/*
 * Floating control menu for running recorded scripts over other apps. It registers itself in
 * AppState.flyMenu when created, and keeps the selected, pending, running and touch script ids in
 * static fields shared with other overlay code. It starts and stops RunScriptService through
 * intents. changeControlButtons switches between the running and idle button layouts. close saves
 * the menu position as a screen percentage and removes both this view and the pointer overlay.
 * onTouch lets the user drag the menu by its move button within the screen bounds.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.service.RunScriptService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import app.data.PremiumStatusProvider;
import app.dispatch.CallbackDispatcher;
import app.dispatch.ErrorReporter;
import app.model.GlobalSettingEntity;
import app.model.ScriptBundle;
import app.pointer.PointerOverlayView;
import app.pointer.RemoveViewConsumer;
import app.ui.FloatingOverlayView;
import app.util.AppState;
import app.util.ToastHelper;
import androidx.core.app.JobIntentService;

@SuppressLint("ViewConstructor")
public class FlyMenu extends FloatingOverlayView {
    /**
     * These ids are static, so they are reachable without a FlyMenu reference; close resets all
     * four to null.
     */
    public static Integer selectedScriptId = null;
    public static Integer pendingScriptId = null;
    public static Integer runningScriptId = null;

    public static Integer touchScriptId = null;

    public boolean isMoving = false;
    /**
     * Set by close before it calls stopScript, so the posted stop task skips focus handling for a
     * menu that is being removed.
     */
    public boolean isClosing = false;
    /**
     * Must be non-null by the time close runs with layoutParams set, because close writes the menu
     * position into it.
     */
    public GlobalSettingEntity overlayParams;
    /**
     * Script bundles searched by runScript and updated through MultiCallback.c.
     */
    public List<ScriptBundle> scriptList = new ArrayList<>();
    public Button startButton;
    public Button pauseButton;
    public Button resumeButton;
    public ImageButton scriptButton;
    public ImageButton stopButton;
    public ImageButton cycleButton;
    public ImageButton editButton;
    public ImageButton deleteButton;
    public ImageButton toggleImage;
    public ImageButton hideButton;
    public ImageButton showButton;

    public FlyMenu() {
        super(AppState.context);
        AppState.flyMenu = this;
        // Requests the global settings from PremiumStatusProvider; the result is delivered to a
        // CallbackDispatcher that holds this menu.
        PremiumStatusProvider.getInstance(getContext()).getGlobalSettings().observe(AppState.context, new CallbackDispatcher(this));
    }

    /**
     * With true, shows the running layout: start, pause and resume are hidden, stop and delete
     * appear only when a script is running, and script, cycle and edit appear only when the
     * pointer overlay also exists. With false, shows start, pause and resume and hides the rest,
     * including the pointer overlay.
     */
    public void changeControlButtons(Boolean isRunning) {
        try {
            if (isRunning) {
                this.startButton.setVisibility(View.GONE);
                this.pauseButton.setVisibility(View.GONE);
                this.resumeButton.setVisibility(View.GONE);
                if (FlyMenu.runningScriptId != null) {
                    this.stopButton.setVisibility(View.VISIBLE);
                    this.deleteButton.setVisibility(View.VISIBLE);
                    if (PointerOverlayView.instance != null) {
                        this.scriptButton.setVisibility(View.VISIBLE);
                        this.cycleButton.setVisibility(View.VISIBLE);
                        this.editButton.setVisibility(View.VISIBLE);
                    } else {
                        this.scriptButton.setVisibility(View.GONE);
                        this.cycleButton.setVisibility(View.GONE);
                        this.editButton.setVisibility(View.GONE);
                    }
                } else {
                    this.scriptButton.setVisibility(View.GONE);
                    this.stopButton.setVisibility(View.GONE);
                    this.cycleButton.setVisibility(View.GONE);
                    this.editButton.setVisibility(View.GONE);
                    this.deleteButton.setVisibility(View.GONE);
                }
                // Image level 0 marks the running layout and level 1 the idle one.
                this.toggleImage.setImageLevel(0);
                this.hideButton.setVisibility(View.VISIBLE);
                this.showButton.setVisibility(View.VISIBLE);
                if (PointerOverlayView.instance != null) {
                    PointerOverlayView.instance.setVisibility(View.VISIBLE);
                    PointerOverlayView.instance.cancelRedraw();
                }
            } else {
                this.startButton.setVisibility(View.VISIBLE);
                this.pauseButton.setVisibility(View.VISIBLE);
                this.resumeButton.setVisibility(View.VISIBLE);
                this.scriptButton.setVisibility(View.GONE);
                this.stopButton.setVisibility(View.GONE);
                this.cycleButton.setVisibility(View.GONE);
                this.editButton.setVisibility(View.GONE);
                this.deleteButton.setVisibility(View.GONE);
                this.toggleImage.setImageLevel(1);
                this.hideButton.setVisibility(View.GONE);
                this.showButton.setVisibility(View.GONE);
                if (PointerOverlayView.instance != null) {
                    PointerOverlayView.instance.setVisibility(View.GONE);
                    PointerOverlayView.instance.requestRedraw();
                }
            }
        } catch (Exception e1) {
            // Any failure is recorded together with a flag telling whether AppState.flyMenu was
            // null, and is not passed on to the caller.
            FirebaseCrashlytics crashlytics = ErrorReporter.record(e1);
            String key = "FlyMenu-changeControlButtons-FlyMenuInstance==null";
            crashlytics.setCustomKey(key, AppState.flyMenu != null ? false : true);
        }
    }

    public void close() {
        // Must come before stopScript so the task it posts sees isClosing.
        this.isClosing = true;
        stopScript(true);
        if (this.layoutParams != null) {
            // Stores the position as a percentage of screen size, so the value does not depend on
            // pixel counts. For example, x 540 on a screen 1080 pixels wide saves 50.0.
            this.overlayParams.flyMenuX = (this.layoutParams.x * 100.0f) / AppState.screenSize.x;
            this.overlayParams.flyMenuY = (this.layoutParams.y * 100.0f) / AppState.screenSize.y;
            PremiumStatusProvider.getInstance(getContext()).saveGlobalSettings(this.overlayParams);
        }
        FlyMenu.runningScriptId = null;
        FlyMenu.pendingScriptId = null;
        FlyMenu.selectedScriptId = null;
        FlyMenu.touchScriptId = null;
        PointerOverlayView overlayView = PointerOverlayView.instance;
        if (overlayView != null) {
            // The overlay is removed immediately and instance cleared; then each pointer view is
            // removed and the list replaced with a new empty one.
            AppState.windowManager.removeViewImmediate(overlayView);
            PointerOverlayView.instance = null;
            PointerOverlayView.pointers.forEach(RemoveViewConsumer.INSTANCE);
            PointerOverlayView.pointers = new ArrayList<>();
            // Called on the local reference because PointerOverlayView.instance is already null at
            // this point.
            overlayView.setHighlightTouchPosition(-1);
        }
        if (AppState.flyMenu != null) {
            AppState.flyMenu.setVisibility(View.GONE);
            try {
                // Removal failures are ignored, so AppState.flyMenu is still cleared afterwards.
                AppState.windowManager.removeViewImmediate(this);
            } catch (Exception ignored) {
            }
            AppState.flyMenu = null;
        }
    }

    public final void showScriptNotSelectedError() {
        MessageDialog messageDialog = new MessageDialog(R.string.general_dialog_title_error, R.string.fly_menu_error_script_not_selected_message, R.string.general_ok, null);
        // The dialog's single button removes the dialog from the window manager through
        // ActionClickListener kind 0.
        messageDialog.getButton1().setOnClickListener(new ActionClickListener(messageDialog));
    }

    /**
     * Returns false and starts nothing while AppState.scriptRunning is set. The script is looked
     * up in scriptList unless scriptId equals runningScriptId; in that case the pointer overlay's
     * getScriptAndTouch result is run.
     */
    public final Boolean runScript(int scriptId, boolean singleActionMode) {
        Log.d(FlyMenu.class.getSimpleName(), "Run Script");
        if (AppState.scriptRunning) {
            ToastHelper.show(R.string.fly_menu_error_script_already_running, 1, false);
            return false;
        }
        RunScriptService.useLegacyCancel = singleActionMode;
        if (FlyMenu.runningScriptId == null || scriptId != FlyMenu.runningScriptId) {
            RunScriptService.script = AppState.findScript(scriptList, scriptId);
        } else {
            RunScriptService.script = PointerOverlayView.instance.getScriptAndTouch();
        }
        // Starts RunScriptService with an intent that has no action, unlike the ACTION_STOP intent
        // sent by stopScript.
        JobIntentService
                .enqueueWork(AppState.context, RunScriptService.class, 3,
                        new Intent(AppState.context, RunScriptService.class));
        return true;
    }

    public void stopScript(boolean requestFocus) {
        Log.d(FlyMenu.class.getSimpleName(), "Stop Script");
        // Posted to the main looper so that the view changes in changeControlButtons run on the UI
        // thread, whichever thread calls stopScript.
        new Handler(Looper.getMainLooper()).post(() -> {
            final Intent intent = new Intent(AppState.context, RunScriptService.class);
            intent.setAction("ACTION_STOP");
            JobIntentService
                    .enqueueWork(AppState.context, RunScriptService.class, 3,
                            intent);
            // Clears the running flag here, which lets runScript accept a new start.
            AppState.scriptRunning = false;
            changeControlButtons(false);
            if (!isClosing) {
                // The start button's focus setting changes only when the menu stays open, the idle
                // layout is showing and requestFocus is true.
                if (deleteButton.getVisibility() == View.GONE) {
                    Button startBtn = startButton;
                    if (requestFocus) {
                        startBtn.setFocusableInTouchMode(true);
                    }
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the move button is handled, yet every touch is reported as consumed by returning
        // true, whichever view received it.
        boolean moved = false;
        if (v.getId() == R.id.flyMenuMoveButton) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Window and finger positions are recorded at press; later moves are applied as
                // offsets from them.
                this.startX = this.layoutParams.x;
                this.startY = this.layoutParams.y;
                this.touchX = event.getRawX();
                this.touchY = event.getRawY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                float eventX = event.getRawX();
                float eventY = event.getRawY();
                // Movement of 10 pixels or less on both axes is ignored, so a tap does not shift
                // the menu. For example, a press at (100,200) followed by a move to (115,203)
                // moves the window by (15,3) from its start.
                if (Math.abs(eventX - this.touchX) > 10.0F || Math.abs(eventY - this.touchY) > 10.0F) {
                    this.layoutParams.x = this.startX + ((int) (eventX - this.touchX));
                    this.layoutParams.y = this.startY + ((int) (eventY - this.touchY));
                    // Keeps x between 0 and the screen width minus the menu width plus 7.
                    if (((float) this.layoutParams.x) < 0.0f) {
                        this.layoutParams.x = 0;
                    } else if (this.layoutParams.x > AppState.screenSize.x - getWidth() + 7) {
                        this.layoutParams.x = (AppState.screenSize.x - getWidth()) + 7;
                    }
                    // Keeps y from going negative; past the lower bound, y is moved back above the
                    // bottom edge.
                    if (((float) this.layoutParams.y) < 0.0f) {
                        this.layoutParams.y = 0;
                    } else if (this.layoutParams.y > AppState.screenSize.y - getHeight() + 5) {
                        this.layoutParams.y = AppState.screenSize.y - getHeight() - 50;
                    }
                    moved = true;
                }
            }
            if (moved) {
                // The window layout is updated only after a move has passed the threshold.
                AppState.windowManager.updateViewLayout(this, this.layoutParams);
            }
        }
        return true;
    }
}
