/*
 * Stands in for AppCompat's AlertDialog (R8 name b_2), over the framework's alert dialog.
 */
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

public class b_2 extends AlertDialog {
    public b_2(Context context) {
        super(context);
    }

    /** getButton, e.g. -1 for the positive button of a shown dialog. */
    public Button c(int whichButton) {
        return getButton(whichButton);
    }
}
