/*
 * Copies the text string from a message the edit view accepts into its text field, then displays
 * it.
 */
package ad.view;

import com.adcolony.sdk.g_2;

public class TextUpdater implements MessageHandler
{
    final public AdEditText view;

    public TextUpdater(AdEditText view)
    {
        this.view = view;
    }

    @Override
    public void handle(g_2 message)
    {
        if (view.canHandle(message)) {
            view.setText(view.text = message.b.optString("text"));
        }
    }
}
