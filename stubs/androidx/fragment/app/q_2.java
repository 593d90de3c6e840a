/*
 * Stands in for AndroidX's FragmentManager (R8 name q_2) of one activity.
 */
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class q_2 {
    public final g.e_2 activity;

    public q_2(g.e_2 activity) {
        this.activity = activity;
    }

    /** Creates the fragment in this activity and adds the view it makes to the container. */
    public void a(k_2 fragment, ViewGroup container) {
        fragment.host = activity;
        fragment.H(null);
        View view = fragment.I(activity.getLayoutInflater(), container, null);
        if (view != null) {
            container.addView(view);
        }
    }
}
