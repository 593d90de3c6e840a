/*
 * Maps the font_family number from a message for its AdTextView onto one of the standard
 * typefaces.
 */
package ad.view;

import android.graphics.Typeface;

import com.adcolony.sdk.g_2;

public class FontFamilyHandler implements MessageHandler {
    public final AdTextView view;

    public FontFamilyHandler(final AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(final g_2 message) {
        if (view.isForThisView(message)) {
            view.fontFamily = message.b.optInt("font_family");

            // Values 0 to 3 select DEFAULT, SERIF, SANS_SERIF and MONOSPACE, and a missing key
            // reads as 0. Any other value, such as 7, is still stored in fontFamily but leaves the
            // current typeface unchanged.
            switch (view.fontFamily) {
                case 0:
                    view.setTypeface(Typeface.DEFAULT);
                    break;
                case 1:
                    view.setTypeface(Typeface.SERIF);
                    break;
                case 2:
                    view.setTypeface(Typeface.SANS_SERIF);
                    break;
                case 3:
                    view.setTypeface(Typeface.MONOSPACE);
            }
        }
    }
}
