/*
 * Stands in for AndroidX's FragmentPagerAdapter: each page is the view of the fragment getItem
 * gives for it.
 */
package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    public final q_2 manager;

    public FragmentPagerAdapter(q_2 manager) {
        this.manager = manager;
    }

    public abstract k_2 getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        k_2 fragment = getItem(position);
        manager.a(fragment, container);
        return fragment;
    }
}
