/*
 * Routes button clicks to one of four actions chosen by the constructor used: closing a
 * MessageDialog or EditTimeDialog view through the shared window manager, returning from
 * GlobalSettingActivity to MainActivity, or finishing TouchListActivity. Each constructor pairs a
 * fixed kind code with the object it acts on. onClick casts target back to the type that kind
 * implies, so kind and target must always come from the same constructor.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.pritano.clickforme.android.view.GlobalSettingActivity;
import com.pritano.clickforme.android.view.MainActivity;
import com.pritano.clickforme.android.view.ScriptActivity;
import com.pritano.clickforme.android.view.TouchListActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.AppState;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 for MessageDialog, 1 for EditTimeDialog, 2 for
     * GlobalSettingActivity and 3 for TouchListActivity. The value 3 reaches the default branch,
     * as does any value other than 0, 1 and 2.
     */
    public final int kind;

    public final Object target;

    public ActionClickListener(EditTimeDialog self) {
        kind = 1;
        target = self;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                EditTimeDialog timeDialog = (EditTimeDialog) target;
                // Takes the dialog view off AppState.windowManager; the view must be attached
                // there, or removeView throws.
                AppState.windowManager.removeView(timeDialog);
                break;
            }
            case 2: {
                GlobalSettingActivity settingActivity = (GlobalSettingActivity) target;
                // MainActivity is started before this activity finishes, so the user lands on it
                // and not on whatever was below.
                settingActivity.startActivity(new Intent(settingActivity.getApplicationContext(), MainActivity.class));
                settingActivity.finish();
                break;
            }
            default: {
                TouchListActivity touchListActivity = (TouchListActivity) target;
                try {
                    Intent scriptIntent = new Intent(AppState.context, ScriptActivity.class);
                    Intent currentIntent = touchListActivity.getIntent();
                    // Copies ID_SCRIPT from the current intent to the new one, using -1 when the
                    // current intent lacks it.
                    scriptIntent.putExtra("ID_SCRIPT", currentIntent.getIntExtra("ID_SCRIPT", -1));
                    touchListActivity.finish();
                } catch (Exception e) {
                    // A failure here is recorded with a flag telling whether AppState.context was
                    // null, and the click handler does not crash.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.setCustomKey("TouchListActivity.onCreate.activityIsNull", AppState.context == null);
                }
                break;
            }
            case 0: {
                MessageDialog messageDialog = (MessageDialog) target;
                AppState.windowManager.removeView(messageDialog);
                break;
            }
        }
    }

    public ActionClickListener(TouchListActivity self) {
        kind = 3;
        target = self;
    }

    public ActionClickListener(MessageDialog self) {
        kind = 0;
        target = self;
    }

    public ActionClickListener(GlobalSettingActivity self) {
        kind = 2;
        target = self;
    }
}
