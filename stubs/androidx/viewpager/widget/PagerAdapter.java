/*
 * Stands in for AndroidX's PagerAdapter: the pages of a ViewPager. instantiateItem adds the
 * page's view to the container.
 */
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
