/*
 * Screen made of a toolbar over a scrolling content area, built in code. The flags turn on the
 * toolbar's back navigation and its title.
 */
package app.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import app.base.BaseActivity;

public abstract class ToolbarActivity extends BaseActivity {
    public final boolean homeAsUp;
    public final boolean showTitle;
    public final int titleRes;
    public LinearLayout contentLayout;
    public Toolbar toolbar;
    public ScrollView scrollView;

    public ToolbarActivity(boolean homeAsUp, boolean showTitle, int titleRes) {
        this.homeAsUp = homeAsUp;
        this.showTitle = showTitle;
        this.titleRes = titleRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this, null);
        contentLayout.addView(toolbar);
        scrollView = new ScrollView(this);
        contentLayout.addView(scrollView);
        setContentView(contentLayout);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUp);
        if (showTitle) {
            getSupportActionBar().setTitle(titleRes);
        }
    }
}
