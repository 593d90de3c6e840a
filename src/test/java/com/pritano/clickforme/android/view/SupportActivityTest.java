/*
 * The support screen: a tab per page that shows its page, and the toolbar's navigation leaving.
 */
package com.pritano.clickforme.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritano.clickforme.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @Test
    public void tabsShowTheirPagesAndNavigationLeaves() {
        // The pager holds only the current page's view, so its child 0 is whatever page the
        // selected tab shows.
        SupportActivity screen = Robolectric.buildActivity(SupportActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tabs);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals(2, tabs.getChildCount());
        assertEquals(screen.getString(R.string.support_page_scripts), ((TextView) pager.getChildAt(0)).getText().toString());
        // Child 1 is the second tab, which must carry the fly-menu title.
        TextView tab = (TextView) tabs.getChildAt(1);
        assertEquals(screen.getString(R.string.support_tab_fly_menu), tab.getText().toString());
        // Clicking the second tab must switch the pager, replacing child 0 with the fly-menu page.
        tab.performClick();
        assertEquals(screen.getString(R.string.support_page_fly_menu), ((TextView) pager.getChildAt(0)).getText().toString());

        Toolbar toolbar = screen.findViewById(R.id.support_toolbar);
        // Clicks every ImageButton in the toolbar, the navigation button among them; afterwards
        // the screen must be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }
}
