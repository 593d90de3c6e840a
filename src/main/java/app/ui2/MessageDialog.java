/*
 * Builds and immediately shows a floating message window with a title, a message and one or two
 * buttons, all given as string resource ids. The constructor inflates the layout into this view,
 * fills in the texts and adds the view to the shared window manager, so creating an instance is
 * what displays it. Callers then attach their own click listeners to the buttons and remove the
 * view themselves.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pritano.clickforme.android.R;

import app.ui.FloatingOverlayView;
import app.util.AppState;

@SuppressLint("ViewConstructor")
public class MessageDialog extends FloatingOverlayView {
    public final Button button1, button2;

    public MessageDialog(int title, int message, int button1, Integer button2) {
        super(AppState.context);

        LayoutInflater inflater = LayoutInflater.from(AppState.context);
        View v = inflater.inflate(R.layout.fly_menu_dialog_message, this);

        // The three-argument constructor supplies only type, flags and pixel format, so width and
        // height keep their match-parent defaults.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                PixelFormat.TRANSLUCENT);

        ((TextView) v.findViewById(R.id.dialog_message_title)).setText(title);
        ((TextView) v.findViewById(R.id.dialog_message_message)).setText(message);

        this.button1 = v.findViewById(R.id.dialog_message_button1);
        this.button1.setText(button1);
        this.button2 = v.findViewById(R.id.dialog_message_button2);
        // A null second label hides that button with GONE, so the layout collapses to a single
        // button; button2 and getButton2 still refer to the hidden view.
        if (button2 == null) {
            this.button2.setVisibility(View.GONE);
        } else {
            this.button2.setText(button2);
        }

        AppState.windowManager.addView(this, layoutParams);
    }

    public Button getButton1() {
        return this.button1;
    }

    public Button getButton2() {
        return this.button2;
    }
}
