/*
 * Answers a message the edit view accepts with a JSON reply holding the view's current text under
 * the key text.
 */
package ad.view;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.o0_2;

import org.json.JSONObject;

public class TextFieldReporter implements MessageHandler
{
    final public AdEditText view;

    public TextFieldReporter(AdEditText view)
    {
        this.view = view;
    }

    @Override
    public void handle(g_2 message)
    {
        if (view.canHandle(message)) {
            JSONObject msg = new JSONObject();
            o0_2.e(msg, "text", view.getText().toString());
            message.a(msg).b();
        }
    }
}
