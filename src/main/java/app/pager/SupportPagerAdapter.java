/*
 * The pages of the support screen, built on the activity's fragment manager: one help page per
 * tab, each a text. The tab titles are the pages' titles.
 */
package app.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pritano.clickforme.android.R;

public class SupportPagerAdapter extends FragmentPagerAdapter {
    /**
     * getItem reads TEXTS and getPageTitle reads TITLES at the same position, so both arrays must
     * keep the same length and order. getCount uses the length of TITLES, so a shorter TEXTS array
     * makes getItem throw ArrayIndexOutOfBoundsException.
     */
    static final int[] TITLES = {R.string.support_tab_scripts, R.string.support_tab_fly_menu};
    static final int[] TEXTS = {R.string.support_page_scripts, R.string.support_page_fly_menu};

    public SupportPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        Page page = new Page();
        Bundle args = new Bundle();
        // Only the string resource id goes into the page's arguments, not the text itself. The
        // page looks the text up when it builds its view.
        args.putInt("text", TEXTS[position]);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return manager.activity.getString(TITLES[position]);
    }

    /** One page: a text. */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(getContext());
            // This converts 16 density-independent units to pixels, and the cast drops any
            // fraction. For example, a density of 1.5 gives 24 px and a density of 2.625 gives 42
            // px.
            int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setTextColor(getContext().getColor(R.color.principal_black_color));
            // The value read here is the resource id that getItem stored. setText(int) resolves it
            // as a string resource.
            text.setText(mArguments.getInt("text"));
            return text;
        }
    }
}
