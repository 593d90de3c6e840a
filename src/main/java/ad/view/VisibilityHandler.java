/*
 * Shows or hides its AdTextView when a message's payload matches that view.
 */
package ad.view;

import android.view.View;

import com.adcolony.sdk.g_2;

public class VisibilityHandler implements MessageHandler {
    public final AdTextView view;

    public VisibilityHandler(final AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(final g_2 message) {
        if (view.isForThisView(message)) {
            // A missing "visible" key reads as false. INVISIBLE keeps the view's layout space,
            // unlike GONE.
            if (message.b.optBoolean("visible")) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
