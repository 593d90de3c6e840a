/*
 * For messages meant for its AdTextView, keeps the font_color string on the view and sets the text
 * color from h0_2.w of that string.
 */
package ad.view;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.h0_2;

public class FontColorHandler implements MessageHandler {
    public final AdTextView view;

    public FontColorHandler(final AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(final g_2 message) {
        if (view.isForThisView(message)) {
            view.fontColor = message.b.optString("font_color");
            view.setTextColor(h0_2.w(view.fontColor));
        }
    }
}
