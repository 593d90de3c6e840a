/*
 * Applies the font_size value from a message the edit view accepts, recording it in the view's
 * textSize field.
 */
package ad.view;

import com.adcolony.sdk.g_2;

public class TextSizeUpdater implements MessageHandler
{
    final public AdEditText view;

    public TextSizeUpdater(AdEditText view)
    {
        this.view = view;
    }

    @Override
    public void handle(g_2 message)
    {
        if (view.canHandle(message)) {
            // optInt yields 0 when font_size is absent.
            view.setTextSize(view.textSize = message.b.optInt("font_size"));
        }
    }
}
