/*
 * Text view of an ad container. It registers its handlers for background colour, font colour,
 * typeface, bounds and visibility messages, and keeps the last values they applied.
 */
package ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.h_2;
import com.adcolony.sdk.o_2;

@SuppressLint("AppCompatCustomView")
public class AdTextView extends TextView {
    public int viewId, fontFamily, viewX, viewY, viewWidth, viewHeight;
    public String backgroundColor, fontColor;
    public h_2 container;
    public g_2 message;

    public AdTextView(Context context, g_2 message, int viewId, h_2 container) {
        super(context);
        this.message = message;
        this.viewId = viewId;
        this.container = container;
        o_2 controller = com.adcolony.sdk.f_2.d();
        controller.register("TextView.set_background_color", new BackgroundColorHandler(this));
        controller.register("TextView.set_font_color", new FontColorHandler(this));
        controller.register("TextView.set_typeface", new FontFamilyHandler(this));
        controller.register("TextView.set_bounds", new LayoutHandler(this));
        controller.register("TextView.set_visible", new VisibilityHandler(this));
    }

    /**
     * True when the payload's id, container_id and ad_session_id are this view's and its
     * container's.
     */
    public boolean isForThisView(g_2 message) {
        JSONObject json = message.b;
        return json.optInt("id") == viewId
                && json.optInt("container_id") == container.v
                && json.optString("ad_session_id").equals(container.x);
    }
}
