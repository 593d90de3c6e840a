/*
 * Stands in for AppCompat's AppCompatActivity (R8 name g.e_2): the activity base of every screen.
 * t sets the toolbar as the action bar, r returns that action bar and n the fragment manager.
 */
package g;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.Toolbar;

import androidx.fragment.app.q_2;

public class e_2 extends Activity {
    public final q_2 fragments = new q_2(this);

    /** setSupportActionBar. */
    public void t(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar: null while the screen has no action bar. */
    public a_2 r() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }

    /** getSupportFragmentManager. */
    public q_2 n() {
        return fragments;
    }
}
