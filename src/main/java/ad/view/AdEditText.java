/*
 * Edit text of an ad container. It registers its handlers for text, text query, font size and
 * font style messages, and keeps the last values they applied.
 */
package ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.EditText;

import org.json.JSONObject;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.h_2;
import com.adcolony.sdk.o_2;

@SuppressLint("AppCompatCustomView")
public class AdEditText extends EditText {
    public int viewId, textSize, fontStyle;
    public String text;
    public h_2 container;
    public g_2 message;

    public AdEditText(Context context, g_2 message, int viewId, h_2 container) {
        super(context);
        this.message = message;
        this.viewId = viewId;
        this.container = container;
        o_2 controller = com.adcolony.sdk.f_2.d();
        controller.register("EditText.set_text", new TextUpdater(this));
        controller.register("EditText.get_text", new TextFieldReporter(this));
        controller.register("EditText.set_font_size", new TextSizeUpdater(this));
        controller.register("EditText.set_font_style", new TextStyleUpdater(this));
    }

    /**
     * True when the payload's id, container_id and ad_session_id are this view's and its
     * container's.
     */
    public boolean canHandle(g_2 message) {
        JSONObject json = message.b;
        return json.optInt("id") == viewId
                && json.optInt("container_id") == container.v
                && json.optString("ad_session_id").equals(container.x);
    }
}
