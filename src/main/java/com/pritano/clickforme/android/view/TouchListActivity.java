package com.pritano.clickforme.android.view;

import android.os.Bundle;

import app.ui.ToolbarActivity;
import app.ui2.ActionClickListener;
import app.ui2.EntryListPanel;

import com.pritano.clickforme.android.R;

/**
 * Lists entries under a toolbar, using the scrollView, contentLayout and toolbar fields provided
 * by ToolbarActivity. The constructor hands the title resource and two true flags to the
 * superclass.
 */
public class TouchListActivity extends ToolbarActivity {
    public TouchListActivity() {
        super(true, true, R.string.touch_list_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first because the scrollView, contentLayout and toolbar fields
        // used below come from ToolbarActivity.
        super.onCreate(savedInstanceState);
        // A new EntryListPanel is added to the scroll view on every creation.
        EntryListPanel entryListPanel = new EntryListPanel(this);
        scrollView.addView(entryListPanel);
        contentLayout.setBackgroundColor(getColor(R.color.principal_gray_color));
        toolbar.setNavigationOnClickListener(new ActionClickListener(this));
    }
}
