/*
 * Stands in for AndroidX's ViewPager: shows the current page of its adapter.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    PagerAdapter adapter;
    int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Only the current page's view exists here; AndroidX also keeps the neighbouring pages.
     */
    public void setCurrentItem(int item) {
        current = item;
        removeAllViews();
        if (adapter != null && item < adapter.getCount()) {
            adapter.instantiateItem(this, item);
        }
    }
}
