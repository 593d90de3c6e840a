/*
 * Full-screen overlay that does not take touches, drawn under the pointers of the script being
 * edited (FlyMenu.runningScriptId): it holds the pointers, draws a line between the points of
 * each touch that has several, and marks the touch being run. Creating it shows it with one
 * pointer per stored touch of that script.
 */
package app.pointer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.pritano.clickforme.android.view.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.EntityConsumer;
import app.model.GlobalSettingEntity;
import app.model.ScriptBundle;
import app.ui2.EntryOrderComparator;
import app.ui2.FlyMenu;
import app.util.AppState;

public class PointerOverlayView extends View {
    public static PointerOverlayView instance;
    public static List<JobEntry> pointers = new ArrayList<>();
    public final GlobalSettingEntity config;
    public int highlightTouchPosition = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointerOverlayView(Context context, GlobalSettingEntity config) {
        super(context);
        instance = this;
        this.config = config;
        paint.setStrokeWidth(8);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        // Added before the pointers, so their windows lie above it.
        AppState.windowManager.addView(this, params);
        ScriptBundle stored = AppState.findScript(MainActivity.scriptList, FlyMenu.runningScriptId);
        if (stored != null && stored.touches != null) {
            stored.touches.forEach(new EntityConsumer(this));
        }
    }

    /**
     * The running script with the touches its pointers now hold, in position order; null when
     * the script is not stored.
     */
    public ScriptBundle getScriptAndTouch() {
        ScriptBundle stored = AppState.findScript(MainActivity.scriptList, FlyMenu.runningScriptId);
        if (stored == null) {
            return null;
        }
        ScriptBundle bundle = new ScriptBundle();
        bundle.script = stored.script;
        bundle.touches = new ArrayList<>();
        for (JobEntry pointer : pointers) {
            bundle.touches.add(pointer.touch);
        }
        bundle.touches.sort(EntryOrderComparator.instance);
        return bundle;
    }

    /**
     * Marks the touch at that position (-1 for none); callable from any thread.
     */
    public void setHighlightTouchPosition(int position) {
        highlightTouchPosition = position;
        postInvalidate();
    }

    /**
     * Takes the pointers off the screen while the menu shows its idle buttons.
     */
    public void requestRedraw() {
        pointers.forEach(pointer -> pointer.setVisibility(View.GONE));
    }

    /**
     * Shows the pointers again and redraws their lines.
     */
    public void cancelRedraw() {
        pointers.forEach(pointer -> pointer.setVisibility(View.VISIBLE));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (JobEntry pointer : pointers) {
            // Positions change when a touch is moved in its dialog; the numbers follow here.
            if (pointer.label.number != pointer.touch.position) {
                pointer.setNumber(pointer.touch.position);
            }
            List<Float> points = pointer.touch.localPoints;
            paint.setColor(pointer.touch.position == highlightTouchPosition ? 0xCCFFD600 : 0xCC1565C0);
            for (int i = 2; i + 1 < points.size(); i += 2) {
                canvas.drawLine(points.get(i - 2), points.get(i - 1), points.get(i), points.get(i + 1), paint);
            }
        }
    }
}
