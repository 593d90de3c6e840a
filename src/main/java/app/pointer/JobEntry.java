/*
 * One touch pointer over other apps: the touch it edits and one round numbered window per point
 * (a click has one point, the other types a start and an end point). Dragging a point's window
 * moves that point of the touch; tapping it opens EditTouchDialog for the touch, one dialog at a
 * time. The entry adds itself to PointerOverlayView.pointers.
 */
package app.pointer;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.GlobalSettingEntity;
import app.model.TouchEntity;
import app.ui2.EditTouchDialog;
import app.ui2.FlyMenu;
import app.util.AppState;

public class JobEntry {
    public final TouchEntity touch;
    public final Label label;
    public final List<View> views = new ArrayList<>();

    /**
     * A new touch of the type (0 click, 1 slide, 2 go and back, 3 zoom in, 4 zoom out) at position
     * number of the running script, with the setting's timing defaults, placed at the screen
     * centre.
     */
    public JobEntry(int type, int number, GlobalSettingEntity setting) {
        this(newTouch(type, number, setting), setting);
    }

    /**
     * A pointer for a stored touch; it edits its own copy, so unsaved changes stay off the stored
     * lists.
     */
    public JobEntry(TouchEntity touch, GlobalSettingEntity setting) {
        this.touch = (TouchEntity) touch.clone();
        // The same size as the global settings' pointer preview: 40 px plus 6 px a step.
        int size = 40 + setting.touchSize * 6;
        for (int i = 0; i + 1 < this.touch.localPoints.size(); i += 2) {
            Label view = new Label(this, i, size);
            AppState.windowManager.addView(view, view.params);
            views.add(view);
        }
        label = (Label) views.get(0);
        setNumber(this.touch.position);
        PointerOverlayView.pointers.add(this);
        if (PointerOverlayView.instance != null) {
            PointerOverlayView.instance.invalidate();
        }
    }

    static TouchEntity newTouch(int type, int number, GlobalSettingEntity setting) {
        TouchEntity touch = new TouchEntity();
        touch.touchName = "TOUCH";
        touch.scriptId = FlyMenu.runningScriptId;
        touch.position = number;
        touch.type = type;
        touch.timeBeforeTouch = setting.timeBeforeTouch;
        touch.executionTime = type == 0 ? setting.touchTimeDuration : setting.slideTimeDuration;
        touch.repeatTouch = setting.repeatTouch;
        touch.randomTouch = setting.randomTouch;
        touch.timeBetweenEachRepetition = setting.timeBetweenEachRepetition;
        float x = AppState.screenSize.x / 2f;
        float y = AppState.screenSize.y / 2f;
        float gap = 40 + setting.touchSize * 6;
        touch.setLocalPoints(new ArrayList<>(type == 0 ? Arrays.asList(x, y) : Arrays.asList(x - gap, y, x + gap, y)));
        return touch;
    }

    /**
     * Shows the number on every point window; the overlay calls it when positions change.
     */
    public void setNumber(int number) {
        label.number = number;
        for (View view : views) {
            ((TextView) view).setText(String.valueOf(number));
        }
    }

    public void setVisibility(int visibility) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The window of one point (index of its x in touch.localPoints): blue for the first point,
     * red for the second.
     */
    public static class Label extends TextView implements View.OnTouchListener {
        public int number;
        public final JobEntry entry;
        public final int index;
        public final WindowManager.LayoutParams params;
        public int startX;
        public int startY;
        public float touchX;
        public float touchY;
        public boolean moved;

        public Label(JobEntry entry, int index, int size) {
            super(AppState.context);
            this.entry = entry;
            this.index = index;
            setGravity(Gravity.CENTER);
            setTextColor(Color.WHITE);
            setTextSize(size / 5f);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(index == 0 ? 0xCC1565C0 : 0xCCC62828);
            circle.setStroke(3, Color.WHITE);
            setBackground(circle);
            params = new WindowManager.LayoutParams(size, size,
                    WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            // The window is centred on its point.
            params.x = (int) (entry.touch.localPoints.get(index) - size / 2f);
            params.y = (int) (entry.touch.localPoints.get(index + 1) - size / 2f);
            setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = params.x;
                    startY = params.y;
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // As for the menu, 10 pixels or less on both axes is still a tap.
                    if (moved || Math.abs(event.getRawX() - touchX) > 10 || Math.abs(event.getRawY() - touchY) > 10) {
                        moved = true;
                        params.x = startX + (int) (event.getRawX() - touchX);
                        params.y = startY + (int) (event.getRawY() - touchY);
                        AppState.windowManager.updateViewLayout(this, params);
                        List<Float> points = entry.touch.localPoints;
                        points.set(index, params.x + params.width / 2f);
                        points.set(index + 1, params.y + params.height / 2f);
                        entry.touch.setLocalPoints(points);
                        if (PointerOverlayView.instance != null) {
                            PointerOverlayView.instance.invalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!moved && !AppFlags.dialogOpen) {
                        AppFlags.dialogOpen = true;
                        new EditTouchDialog(entry.touch);
                    }
                    break;
            }
            return true;
        }
    }
}
