/*
 * The ad SDK's view jobs: message handlers apply messages to their views, the touch view reports
 * its gestures, the cross-process file lock is held until released, and the covered part of an
 * ad counts every view drawn over it.
 */
package ad.view;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.h_2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewJobsTest {
    Context context;
    /**
     * The container every view in these tests is built on; setUp gives it the same number and
     * session string that send puts into each message as container_id and ad_session_id.
     */
    h_2 container;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        container = new h_2(context);
        container.v = 4;
        container.x = "session";
    }

    /**
     * Builds a message of the given type for view id in container 4 of session "session", adds one
     * extra key and value, and hands it to g_2 through b(); each test then checks the outcome on
     * the view itself.
     */
    void send(String type, int id, String key, Object value) throws Exception {
        JSONObject json = new JSONObject().put("id", id).put("container_id", 4).put("ad_session_id", "session");
        new g_2(type, 1, json.put(key, value)).b();
    }

    @Test
    public void textViewHandlersApplyOnlyTheirOwnMessages() throws Exception {
        AdTextView view = new AdTextView(context, null, 7, container);
        container.addView(view, new FrameLayout.LayoutParams(1, 1));
        // set_bounds needs four keys at once, so it is built by hand rather than through send,
        // which adds only one.
        new g_2("TextView.set_bounds", 1, new JSONObject().put("id", 7).put("container_id", 4)
                .put("ad_session_id", "session").put("x", 10).put("y", 20).put("width", 300).put("height", 50)).b();
        send("TextView.set_font_color", 7, "font_color", "#ff0000");
        send("TextView.set_background_color", 7, "background_color", "#00ff00");
        send("TextView.set_typeface", 7, "font_family", 3);
        send("TextView.set_visible", 7, "visible", false);
        // Addressed to id 8, so the red set for view 7 must survive it.
        send("TextView.set_font_color", 8, "font_color", "#0000ff");

        // The bounds message turns x and y into the margins and width and height into the size,
        // replacing the 1 by 1 params given when the view was added.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(300, params.width);
        assertEquals(50, params.height);
        assertEquals(Color.RED, view.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) view.getBackground()).getColor());
        assertSame(Typeface.MONOSPACE, view.getTypeface());
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void editTextHandlersApplyAndReportText() throws Exception {
        AdEditText view = new AdEditText(context, null, 9, container);
        List<String> replies = new ArrayList<>();
        // Collects the text of each reply message, so the get_text request below can be checked
        // for exactly one answer carrying the text set first.
        com.adcolony.sdk.f_2.d().register("reply", m -> replies.add(m.b.optString("text")));
        send("EditText.set_text", 9, "text", "hello");
        send("EditText.set_font_size", 9, "font_size", 18);
        send("EditText.set_font_style", 9, "font_style", 1);
        // get_text needs no value; the key is there only because send always adds one.
        send("EditText.get_text", 9, "unused", 0);

        assertEquals("hello", view.getText().toString());
        assertEquals(18f, view.getTextSize(), 0.01f);
        assertEquals(Typeface.BOLD, view.getTypeface().getStyle());
        assertEquals(List.of("hello"), replies);
    }

    @Test
    public void touchViewReportsBeganMovedEndedAndCancelled() {
        AdTouchView view = new AdTouchView(context, null, 3, container);
        view.adSessionId = "session";
        // Reports add containerX to the event's x and keep y as it is, so the down at 15,20 is
        // expected as 55,20; width and height give the bounds that decide the second release
        // below.
        view.containerX = 40;
        view.width = 100;
        view.height = 100;
        List<String> events = new ArrayList<>();
        for (String type : new String[]{"began", "moved", "ended", "cancelled"}) {
            com.adcolony.sdk.f_2.d().register("AdContainer.on_touch_" + type,
                    m -> events.add(type + " " + m.b.optInt("container_x") + "," + m.b.optInt("view_y")));
        }
        touch(view, MotionEvent.ACTION_DOWN, 15, 20);
        touch(view, MotionEvent.ACTION_MOVE, 30, 40);
        touch(view, MotionEvent.ACTION_UP, 50, 50);
        // This release is at x 100, the view's full width, and the expected list shows it reported
        // as cancelled at 140,50 rather than ended.
        touch(view, MotionEvent.ACTION_UP, 100, 50);
        // A cancel is reported as cancelled at its own point: 5 + 40 gives 45.
        touch(view, MotionEvent.ACTION_CANCEL, 5, 6);
        assertEquals(List.of("began 55,20", "moved 70,40", "ended 90,50", "cancelled 140,50", "cancelled 45,6"), events);
    }

    void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // onTouchEvent must claim every action, or the test fails at that call.
        assertTrue(view.onTouchEvent(event));
        event.recycle();
    }

    @Test
    public void fileLockIsHeldUntilReleased() {
        // A second acquire of the same name while the first is held returns null; once released,
        // the name can be taken again.
        CrossProcessLockAdapter lock = CrossProcessLockAdapter.acquire(context, "test.lock");
        assertNotNull(lock);
        assertNull(CrossProcessLockAdapter.acquire(context, "test.lock"));
        lock.release();
        CrossProcessLockAdapter again = CrossProcessLockAdapter.acquire(context, "test.lock");
        assertNotNull(again);
        again.release();
    }

    /** Lays the ad out at 0,0-100,100 with the covers as later siblings of its holder. */
    float covered(int[]... covers) {
        FrameLayout root = new FrameLayout(context);
        FrameLayout outer = new FrameLayout(context);
        FrameLayout holder = new FrameLayout(context);
        View ad = new View(context);
        root.addView(outer);
        outer.addView(holder);
        holder.addView(ad);
        // No layout pass runs for these detached views, so each is given its 0,0-100,100 bounds by
        // hand.
        for (View view : new View[]{root, outer, holder, ad}) {
            view.layout(0, 0, 100, 100);
        }
        for (int[] cover : covers) {
            View view = new View(context);
            // Each cover is opaque black and added under outer after holder, so it is drawn above
            // the ad.
            view.setBackgroundColor(Color.BLACK);
            outer.addView(view);
            view.layout(cover[0], cover[1], cover[2], cover[3]);
        }
        // The 10000 passed equals 100 times 100; per the tests below, the result grows with the
        // part of the ad that the covers hide.
        return ViewUtils.calculateVisibleArea(ad, new Rect(0, 0, 100, 100), 10000, false);
    }

    @Test
    public void coveredAreaCountsEachOverlapOnEveryPieceItSpans() {
        // Two halves together hide the whole ad.
        assertEquals(10000, covered(new int[]{0, 0, 50, 100}, new int[]{50, 0, 100, 100}), 0);
        // A middle strip, then a top half over both pieces it leaves: 2000 + 4000.
        assertEquals(6000, covered(new int[]{0, 0, 100, 50}, new int[]{40, 0, 60, 100}), 0);
    }
}
