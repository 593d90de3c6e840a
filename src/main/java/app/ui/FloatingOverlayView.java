/*
 * Base of the floating overlays (the fly menu and its dialogs): a frame shown as its own window
 * through AppState.windowManager. It keeps the window's layout params and the window and finger
 * positions recorded when a drag starts; FlyMenu overrides onTouch to drag itself.
 */
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class FloatingOverlayView extends FrameLayout implements View.OnTouchListener {
    public WindowManager.LayoutParams layoutParams;
    public int startX;
    public int startY;
    public float touchX;
    public float touchY;

    public FloatingOverlayView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
