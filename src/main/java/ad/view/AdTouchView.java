/*
 * Turns raw touch input on this image view into named touch payloads for its ad session.
 * onTouchEvent builds one JSON object per event with the view id, adSessionId, the touch point in
 * both view and container coordinates, and adSession.getId(). It then hands the object to a new
 * g_2 built with adSession.w and calls b(). On a release it may first set controller.m from the
 * manager's d, then picks "ended" or "cancelled" by whether the point lies strictly inside width
 * by height. The fields are public and filled in by callers; the constructor sets only viewId,
 * message and adSession.
 */
package ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.json.JSONObject;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.o0_2;

@SuppressLint("AppCompatCustomView")
public class AdTouchView extends ImageView {
    /**
     * Offset of this view inside its container, added to each touch point so container_x and
     * container_y are in container space. For example, containerX 40 and a touch at x 15 give 55.
     */
    public int containerX, containerY;
    public String adSessionId, label;
    public com.adcolony.sdk.h_2 adSession;
    /**
     * width and height bound the release test in onTouchEvent. While they are still 0, no release
     * can count as inside, so every lift reports on_touch_cancelled.
     */
    public int viewId, width, height;
    public boolean isClickable, isVisibleToUser, isTouchEnabled;
    public g_2 message;

    /**
     * True only when the payload's id, container_id and ad_session_id all equal this view's
     * viewId, adSession.v and adSession.x. optInt yields 0 for an absent key, so a payload without
     * an id matches a view whose viewId is 0.
     */
    public static boolean matchesMessage(AdTouchView adTouchView, g_2 adMessage) {
        JSONObject jSONObject = adMessage.b;
        return jSONObject.optInt("id") == adTouchView.viewId
                && jSONObject.optInt("container_id") == adTouchView.adSession.v
                && jSONObject.optString("ad_session_id").equals(adTouchView.adSession.x);
    }

    /**
     * adSessionId, containerX, containerY, width and height keep their defaults here, so they must
     * be set before touches arrive for the payloads and the bounds check to mean anything.
     */
    public AdTouchView(Context context, g_2 adMessage, int i, com.adcolony.sdk.h_2 adSession) {
        super(context);
        this.viewId = i;
        this.message = adMessage;
        this.adSession = adSession;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        com.adcolony.sdk.o_2 controller = com.adcolony.sdk.f_2.d();
        com.adcolony.sdk.i_2 manager = controller.g();
        // Masking with 255 strips the pointer-index bits, so multi-touch actions compare as plain
        // codes: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down, 6 pointer up.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are relative to this view and truncated toward zero, so 12.7 becomes
                // 12.
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                JSONObject jSONObject = new JSONObject();
                o0_2.j(jSONObject, "view_id", this.viewId);
                o0_2.e(jSONObject, "ad_session_id", this.adSessionId);
                o0_2.j(jSONObject, "container_x", this.containerX + x);
                o0_2.j(jSONObject, "container_y", this.containerY + y);
                o0_2.j(jSONObject, "view_x", x);
                o0_2.j(jSONObject, "view_y", y);
                o0_2.j(jSONObject, "id", this.adSession.getId());

                (new g_2("AdContainer.on_touch_began", this.adSession.w, jSONObject)).b();
                // Returning true on the first down keeps the rest of the gesture routed to this
                // view; without it Android stops delivering the move and up events here.
                return true;
            case MotionEvent.ACTION_UP:
                int x0 = (int) motionEvent.getX();
                int y0 = (int) motionEvent.getY();
                JSONObject jSONObject0 = new JSONObject();
                o0_2.j(jSONObject0, "view_id", this.viewId);
                o0_2.e(jSONObject0, "ad_session_id", this.adSessionId);
                o0_2.j(jSONObject0, "container_x", this.containerX + x0);
                o0_2.j(jSONObject0, "container_y", this.containerY + y0);
                o0_2.j(jSONObject0, "view_x", x0);
                o0_2.j(jSONObject0, "view_y", y0);
                o0_2.j(jSONObject0, "id", this.adSession.getId());

                // Unless adSession.G is set, controller.m is replaced by the manager's d entry for
                // adSessionId before the end or cancel payload is built into a g_2.
                if (!this.adSession.G) {
                    controller.m = manager.d.get(this.adSessionId);
                }
                // The bounds are strict. With width 300, a release at x 150 reports ended, while x
                // 0 or x 300 reports cancelled.
                if (x0 > 0 && x0 < this.width && y0 > 0 && y0 < this.height) {
                    (new g_2("AdContainer.on_touch_ended", this.adSession.w, jSONObject0)).b();
                } else {
                    (new g_2("AdContainer.on_touch_cancelled", this.adSession.w, jSONObject0)).b();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int x1 = (int) motionEvent.getX();
                int y1 = (int) motionEvent.getY();
                JSONObject jSONObject1 = new JSONObject();
                o0_2.j(jSONObject1, "view_id", this.viewId);
                o0_2.e(jSONObject1, "ad_session_id", this.adSessionId);
                o0_2.j(jSONObject1, "container_x", this.containerX + x1);
                o0_2.j(jSONObject1, "container_y", this.containerY + y1);
                o0_2.j(jSONObject1, "view_x", x1);
                o0_2.j(jSONObject1, "view_y", y1);
                o0_2.j(jSONObject1, "id", this.adSession.getId());

                (new g_2("AdContainer.on_touch_moved", this.adSession.w, jSONObject1)).b();
                return true;
            // A system cancel always reports cancelled and skips the controller.m update that a
            // normal release does.
            case MotionEvent.ACTION_CANCEL:
                int x2 = (int) motionEvent.getX();
                int y2 = (int) motionEvent.getY();
                JSONObject jSONObject2 = new JSONObject();
                o0_2.j(jSONObject2, "view_id", this.viewId);
                o0_2.e(jSONObject2, "ad_session_id", this.adSessionId);
                o0_2.j(jSONObject2, "container_x", this.containerX + x2);
                o0_2.j(jSONObject2, "container_y", this.containerY + y2);
                o0_2.j(jSONObject2, "view_x", x2);
                o0_2.j(jSONObject2, "view_y", y2);
                o0_2.j(jSONObject2, "id", this.adSession.getId());
                (new g_2("AdContainer.on_touch_cancelled", this.adSession.w, jSONObject2)).b();
                return true;
            // A second finger going down reports began just like the first one, using that
            // finger's own point.
            case MotionEvent.ACTION_POINTER_DOWN:
                // Bits 8 to 15 of the action hold the index of the pointer that changed. Action
                // 0x0105 gives index 1, so the second finger's point is read instead of the first
                // one's.
                int x3 = (int) motionEvent.getX((MotionEvent.ACTION_POINTER_INDEX_MASK & motionEvent.getAction()) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                int y3 = (int) motionEvent.getY((MotionEvent.ACTION_POINTER_INDEX_MASK & motionEvent.getAction()) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                JSONObject jSONObject3 = new JSONObject();
                o0_2.j(jSONObject3, "view_id", this.viewId);
                o0_2.e(jSONObject3, "ad_session_id", this.adSessionId);
                o0_2.j(jSONObject3, "container_x", this.containerX + x3);
                o0_2.j(jSONObject3, "container_y", this.containerY + y3);
                o0_2.j(jSONObject3, "view_x", x3);
                o0_2.j(jSONObject3, "view_y", y3);
                o0_2.j(jSONObject3, "id", this.adSession.getId());

                (new g_2("AdContainer.on_touch_began", this.adSession.w, jSONObject3)).b();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                int x4 = (int) motionEvent.getX((MotionEvent.ACTION_POINTER_INDEX_MASK & motionEvent.getAction()) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                int y4 = (int) motionEvent.getY((MotionEvent.ACTION_POINTER_INDEX_MASK & motionEvent.getAction()) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                JSONObject jSONObject4 = new JSONObject();

                o0_2.j(jSONObject4, "view_id", this.viewId);
                o0_2.e(jSONObject4, "ad_session_id", this.adSessionId);
                o0_2.j(jSONObject4, "container_x", this.containerX + x4);
                o0_2.j(jSONObject4, "container_y", y4 + this.containerY);
                o0_2.j(jSONObject4, "view_x", x4);
                o0_2.j(jSONObject4, "view_y", y4);
                o0_2.j(jSONObject4, "id", this.adSession.getId());
                // This is the same release handling as ACTION_UP, applied to the lifted extra
                // pointer.
                if (!this.adSession.G) {
                    controller.m = manager.d.get(this.adSessionId);
                }
                if (x4 > 0 && x4 < this.width && y4 > 0 && y4 < this.height) {
                    (new g_2("AdContainer.on_touch_ended", this.adSession.w, jSONObject4)).b();
                } else {
                    (new g_2("AdContainer.on_touch_cancelled", this.adSession.w, jSONObject4)).b();
                }
                return true;
            // Other actions, such as hover or outside events, are left unconsumed.
            default:
                return false;
        }
    }
}
