/*
 * Shows the support screen as tabbed pages. A SupportPagerAdapter feeds a ViewPager, and the
 * TabLayout is linked to that pager so its tabs follow the adapter's pages, with a white
 * indicator. The toolbar's navigation click goes to a ClickHandler built on this activity.
 */
package com.pritano.clickforme.android.view;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.pager.SupportPagerAdapter;
import app.ui.ClickHandler;

import com.pritano.clickforme.android.R;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_activity);

        SupportPagerAdapter sectionsPagerAdapter = new SupportPagerAdapter(getSupportFragmentManager());

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // This links the tabs to the pager, so it has to run after the adapter is set above.
        tabs.setupWithViewPager(viewPager);
        tabs.setSelectedTabIndicatorColor(Color.parseColor("#FFFFFF"));

        Toolbar toolbar = findViewById(R.id.support_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ClickHandler(this));
        ActionBar supportActionBar = getSupportActionBar();
        // The returned object can be null, so the call on it is guarded.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
