/*
 * Stands in for AndroidX's RecyclerView: lays out one bound child per adapter item, one under the
 * other. d_2 is its Adapter (d creates a holder, c binds it to a position, a counts the items) and
 * z_2 its ViewHolder (a is the item's view).
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(d_2 adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.a(); position++) {
            z_2 holder = adapter.d(this, 0);
            adapter.c(holder, position);
            addView(holder.a);
        }
    }

    public abstract static class d_2 {
        public abstract z_2 d(ViewGroup parent, int viewType);

        public abstract void c(z_2 holder, int position);

        public abstract int a();
    }

    public abstract static class z_2 {
        public final View a;

        public z_2(View itemView) {
            a = itemView;
        }
    }
}
