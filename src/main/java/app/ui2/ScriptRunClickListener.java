/*
 * Click handler for ScriptFormFragment whose mode picks the action. Mode 0, the delete dialog's
 * confirmation, deletes the edited script and opens MainActivity. Mode 1, used by the stop radio,
 * disables both execution inputs. Any other mode, used by the cycle radio, enables only the cycle
 * count input.
 */
package app.ui2;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.pritano.clickforme.android.view.MainActivity;

import app.data.AppDatabase;
import app.data.ConfigStore;
import app.model.ScriptEntity;

public final class ScriptRunClickListener implements View.OnClickListener {
    public final int mode;
    public final ScriptFormFragment form;

    public ScriptRunClickListener(ScriptFormFragment self, int tag) {
        mode = tag;
        form = self;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // The ConfigStore returned here is not kept or used.
                ConfigStore.getInstance(form.scriptActivity);
                // Deletes the script held in the static ScriptFormFragment.scriptEntity, not a
                // field of this form instance, wrapped as a one-element array for deleteScripts.
                ScriptEntity[] scripts = {ScriptFormFragment.scriptEntity.script};
                AppDatabase.instance.scriptDao().deleteScripts(scripts).subscribeOn(app.schedulers.Schedulers.IO).subscribe();
                form.scriptActivity.startActivity(new Intent(form.scriptActivity, MainActivity.class));
                break;
            }
            case 1: {
                // Stop mode has neither a time limit nor a cycle count, so both inputs stay
                // read-only.
                form.executionTimeInput.setEnabled(false);
                form.executionCycleInput.setEnabled(false);
                Class formClass = ScriptFormFragment.class;
                Log.d(formClass.getSimpleName(), "Click Stop!");
                break;
            }
            default: {
                form.executionTimeInput.setEnabled(false);
                // Cycle mode makes only the cycle count input editable.
                form.executionCycleInput.setEnabled(true);
                Class formClass = ScriptFormFragment.class;
                Log.d(formClass.getSimpleName(), "Click Cycle!");
                break;
            }
        }
    }
}
