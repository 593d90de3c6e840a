/*
 * Applies x, y, width and height from a message for its AdTextView, storing them on the view and
 * in its layout params.
 */
package ad.view;

import android.widget.FrameLayout;

import org.json.JSONObject;

import com.adcolony.sdk.g_2;

public class LayoutHandler implements MessageHandler {
    public final AdTextView view;

    public LayoutHandler(final AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(final g_2 message) {
        if (view.isForThisView(message)) {
            final JSONObject jsonObject = message.b;
            view.viewX = jsonObject.optInt("x");
            view.viewY = jsonObject.optInt("y");
            view.viewWidth = jsonObject.optInt("width");
            view.viewHeight = jsonObject.optInt("height");

            // The view must sit in a FrameLayout for this cast to hold. For example, x 10, y 20,
            // width 300 and height 50 place it 10 px from the left and 20 from the top at 300 by
            // 50; missing keys read as 0.
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(view.viewX, view.viewY, 0, 0);
            layoutParams.width = view.viewWidth;
            layoutParams.height = view.viewHeight;
            // Passing the params back requests a new layout, so the change takes effect.
            view.setLayoutParams(layoutParams);
        }
    }
}
