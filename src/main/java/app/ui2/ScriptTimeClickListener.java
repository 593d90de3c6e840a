/*
 * Handles two kinds of click on ScriptFormFragment. In mode 0, a tap on the execution-time field
 * opens a time dialog titled with the run-time string. Any other mode is used by the run-time
 * radio: it makes the time field editable and the cycle field read-only.
 */
package app.ui2;

import android.util.Log;
import android.view.View;

import com.pritano.clickforme.android.R;
import com.google.android.material.textfield.TextInputEditText;

import app.util.DialogUtils;

public final class ScriptTimeClickListener implements View.OnClickListener {
    public final int mode;
    public final ScriptFormFragment form;

    public ScriptTimeClickListener(ScriptFormFragment self, int which) {
        mode = which;
        form = self;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                TextInputEditText timeInput = form.executionTimeInput;
                // Passes the time input itself, the fragment's activity, and the fixed 0 and
                // null arguments to DialogUtils.showTimeDialog.
                DialogUtils.showTimeDialog(form.getActivity(), R.string.script_detail_form_run_time, timeInput, 0, null);
                break;
            }
            default: {
                // In timed mode only the time input is editable; ScriptRunClickListener sets the
                // editable states for the stop and cycle modes.
                form.executionTimeInput.setEnabled(true);
                form.executionCycleInput.setEnabled(false);
                Class formClass = ScriptFormFragment.class;
                Log.d(formClass.getSimpleName(), "Click Time!");
                break;
            }
        }
    }
}
