/*
 * Takes each view it is given off the screen through the window manager it was built with.
 */
package app.pointer;

import android.view.View;
import android.view.WindowManager;

import java.util.function.Consumer;

public final class CollectorConsumer implements Consumer {
    public final WindowManager windowManager;

    public CollectorConsumer(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public void accept(Object view) {
        windowManager.removeView((View) view);
    }
}
