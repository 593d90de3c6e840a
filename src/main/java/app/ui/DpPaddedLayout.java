/*
 * Vertical layout built in code for a BaseActivity; owner and context are the activity it
 * belongs to.
 */
package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

import app.base.BaseActivity;

public class DpPaddedLayout extends LinearLayout {
    public BaseActivity owner;
    public final Context context;

    public DpPaddedLayout(BaseActivity owner) {
        super(owner);
        this.owner = owner;
        this.context = owner;
    }
}
