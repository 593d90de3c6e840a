/*
 * Stands in for AndroidX's FragmentManager of one activity.
 */
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;

public class FragmentManager {
    public final AppCompatActivity activity;

    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    /** Creates the fragment in this activity and adds the view it makes to the container. */
    public void addFragmentView(Fragment fragment, ViewGroup container) {
        fragment.host = activity;
        fragment.onCreate(null);
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (view != null) {
            container.addView(view);
        }
    }
}
