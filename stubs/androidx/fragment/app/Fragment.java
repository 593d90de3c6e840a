/*
 * Stands in for AndroidX's Fragment: its hosting activity and its arguments.
 */
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;

public class Fragment {
    public Bundle mArguments;
    AppCompatActivity host;

    /**
     * Empty here; AndroidX's onCreate also restores the fragment's child fragments.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public AppCompatActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }
}
