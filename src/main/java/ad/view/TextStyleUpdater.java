/*
 * Applies the font_style code from a message the edit view accepts, mapping 0 to 3 onto normal,
 * bold, italic and bold-italic while keeping the current typeface family.
 */
package ad.view;

import android.graphics.Typeface;

import com.adcolony.sdk.g_2;

public class TextStyleUpdater implements MessageHandler
{
    final public AdEditText view;

    public TextStyleUpdater(AdEditText view)
    {
        this.view = view;
    }

    @Override
    public void handle(g_2 message)
    {
        if (view.canHandle(message)) {
            // The code is saved to fontStyle even outside 0 to 3, where the typeface is left
            // unchanged; a missing key reads as 0 and sets normal.
            switch (view.fontStyle = message.b.optInt("font_style")) {
                case 0:
                    view.setTypeface(view.getTypeface(), Typeface.NORMAL);
                    break;
                case 1:
                    view.setTypeface(view.getTypeface(), Typeface.BOLD);
                    break;
                case 2:
                    view.setTypeface(view.getTypeface(), Typeface.ITALIC);
                    break;
                case 3:
                    view.setTypeface(view.getTypeface(), Typeface.BOLD_ITALIC);
                    break;
            }
        }
    }
}
