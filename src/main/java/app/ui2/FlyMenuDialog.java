/*
 * Shows a floating overlay for choosing a touch type. The constructor inflates the layout into
 * this view and collects its six option rows in a fixed order. It then adds itself to the supplied
 * WindowManager, so creating the object is what puts it on screen.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pritano.clickforme.android.R;

import app.ui.FloatingOverlayView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class FlyMenuDialog extends FloatingOverlayView {

    /**
     * Kept public so the owner can later remove this view through the same WindowManager it was
     * added to.
     */
    public final WindowManager windowManager;
    public final List<LinearLayout> buttons = new ArrayList<>();

    public FlyMenuDialog(Context context, WindowManager windowManager) {
        super(context);
        this.windowManager = windowManager;
        LayoutInflater inflater = LayoutInflater.from(context);

        View dialog = inflater.inflate(R.layout.fly_menu_dialog_select_touch_type, this);

        // The three-argument constructor leaves width and height at MATCH_PARENT, so the overlay
        // window covers the screen.
        WindowManager.LayoutParams paramsDialog = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                PixelFormat.TRANSLUCENT
        );

        // The list order is the index callers rely on: 0 click, 1 slide, 2 go and back, 3 zoom in,
        // 4 zoom out, 5 cancel.
        buttons.add((LinearLayout) dialog.findViewById(R.id.fly_menu_dialog_add_touch_click));
        buttons.add((LinearLayout) dialog.findViewById(R.id.fly_menu_dialog_add_touch_slide));
        buttons.add((LinearLayout) dialog.findViewById(R.id.fly_menu_dialog_add_touch_go_and_back));
        buttons.add((LinearLayout) dialog.findViewById(R.id.fly_menu_dialog_add_touch_zoom_in));
        buttons.add((LinearLayout) dialog.findViewById(R.id.fly_menu_dialog_add_touch_zoom_out));
        buttons.add((LinearLayout) dialog.findViewById(R.id.fly_menu_dialog_add_touch_cancel));

        // Runs last, after the rows are collected, so the list is complete by the time the view
        // can appear.
        windowManager.addView(this, paramsDialog);
    }

    /**
     * Returns the live list itself, not a copy, so changes made by a caller affect this dialog's
     * list.
     */
    public List<LinearLayout> getLinearLayoutList () {
        return buttons;
    }
}
