/*
 * For messages meant for its AdTextView, keeps the background_color string on the view and paints
 * the background with h0_2.w of that string.
 */
package ad.view;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.h0_2;

public class BackgroundColorHandler implements MessageHandler {
    public final AdTextView view;

    public BackgroundColorHandler(final AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(final g_2 message) {
        if (view.isForThisView(message)) {
            view.backgroundColor = message.b.optString("background_color");
            view.setBackgroundColor(h0_2.w(view.backgroundColor));
        }
    }
}
