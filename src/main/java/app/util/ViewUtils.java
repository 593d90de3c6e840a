/*
 * Layout helpers for views built in code: layout parameters by kind (1 fills the parent, 2 spans
 * its width, 4 wraps the content) and dp to pixel conversion.
 */
package app.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ViewUtils {

    public static FrameLayout.LayoutParams createLayoutParams(int kind) {
        switch (kind) {
            case 1:
                return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            case 2:
                return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            default:
                return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
