/*
 * Stands in for AppCompat's ActionBar (R8 name g.a_2), over the framework's action bar.
 */
package g;

import android.app.ActionBar;

public class a_2 {
    public final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled. */
    public void m(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setTitle. */
    public void o(int resId) {
        bar.setTitle(resId);
    }
}
