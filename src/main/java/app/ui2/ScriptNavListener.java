/*
 * Handles two navigation buttons on the script screen. With action 0, a script that already has a
 * scriptId gets a delete confirmation dialog. A script without an id just returns to MainActivity.
 * Any other action opens TouchListActivity and forwards ID_SCRIPT only when the launching intent
 * carried a value other than -1.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.content.DialogInterface;

import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.view.MainActivity;
import com.pritano.clickforme.android.view.ScriptActivity;
import com.pritano.clickforme.android.view.TouchListActivity;
import app.util.DialogUtils;

import java.util.Objects;

/**
 * Action 0 is the delete-or-back button. Any other value opens the touch list.
 */
public final class ScriptNavListener implements View.OnClickListener {
    public final int action;
    public final ScriptActivity activity;

    public ScriptNavListener(ScriptActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ScriptFormFragment scriptFormFragment = activity.scriptFragment;
                Objects.requireNonNull(scriptFormFragment);
                if (ScriptFormFragment.scriptEntity.script.scriptId != null) {
                    // Only a script with an id is offered for deletion. A ScriptRunClickListener
                    // with action 0 is attached to handle the dialog's confirmation.
                    DialogUtils.showConfirmDialog(scriptFormFragment.getActivity(), R.string.general_dialog_title_delete, R.string.general_dialog_message_delete)
                            .getButton(DialogInterface.BUTTON_POSITIVE)
                            .setOnClickListener(new ScriptRunClickListener(scriptFormFragment, 0));
                } else {
                    Activity scriptActivity = scriptFormFragment.scriptActivity;
                    Objects.requireNonNull(scriptActivity);
                    scriptActivity.startActivity(new Intent(scriptFormFragment.scriptActivity, MainActivity.class));
                }
                break;
            }
            default: {
                Context context = view.getContext();
                Intent intent2 = new Intent(context, TouchListActivity.class);
                // The extra is read with -1 as the marker for "absent". Any other value is copied
                // into the new intent, so TouchListActivity opens for the same script.
                if (activity.getIntent().getIntExtra("ID_SCRIPT", -1) != -1) {
                    intent2.putExtra("ID_SCRIPT", activity.getIntent().getIntExtra("ID_SCRIPT", -1));
                }
                context.startActivity(intent2);
                break;
            }
        }
    }
}
