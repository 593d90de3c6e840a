/*
 * Stands in for AndroidX's Fragment (R8 name k_2): H is onCreate, I onCreateView, g the hosting
 * activity, k its context, a0 setArguments and s the arguments.
 */
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class k_2 {
    public Bundle s;
    g.e_2 host;

    public void H(Bundle savedInstanceState) {
    }

    public View I(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public g.e_2 g() {
        return host;
    }

    public Context k() {
        return host;
    }

    public void a0(Bundle args) {
        s = args;
    }
}
