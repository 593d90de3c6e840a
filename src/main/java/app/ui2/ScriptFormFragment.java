/*
 * Builds the script edit form and fills it with either a copy of an existing script or an empty
 * new one. The bundle being edited is kept in the static scriptEntity, which
 * ScriptRunClickListener later saves, so only one form's data is held at a time. Click listeners
 * on the time field and the three run-mode radios switch which of the execution-time and cycle
 * inputs can be edited.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.view.MainActivity;
import com.pritano.clickforme.android.view.ScriptActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import app.model.ScriptBundle;
import app.model.ScriptEntity;
import app.util.AppState;
import app.util.TextHelper;
import androidx.fragment.app.Fragment;

public class ScriptFormFragment extends Fragment {
    public static ScriptBundle scriptEntity;

    public final ScriptActivity scriptActivity;

    /**
     * Parsed from the ID_SCRIPT argument; stays null when the form is for a new script.
     */
    public Integer scriptId;

    public TextInputEditText nameInput;
    public RadioButton shortcut1Radio;
    public RadioButton shortcut2Radio;
    public RadioButton shortcut3Radio;
    public TextInputEditText executionTimeInput;

    public EditText executionCycleInput;

    public RadioButton runStopRadio;

    public RadioButton runTimeRadio;

    public RadioButton runCycleRadio;

    public ScriptFormFragment(ScriptActivity scriptActivity) {
        this.scriptActivity = scriptActivity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.script_form, container, false);
        nameInput = inflate.findViewById(R.id.script_detail_form_name);
        shortcut1Radio = inflate.findViewById(R.id.script_detail_form_shortcut_1);
        shortcut2Radio = inflate.findViewById(R.id.script_detail_form_shortcut_2);
        shortcut3Radio = inflate.findViewById(R.id.script_detail_form_shortcut_3);
        TextInputEditText timeInput = inflate.findViewById(R.id.script_detail_form_execution_time);
        executionTimeInput = timeInput;
        timeInput.setOnClickListener(new ScriptTimeClickListener(this, 0));
        executionCycleInput = inflate.findViewById(R.id.script_detail_form_execution_cycle);
        runStopRadio = inflate.findViewById(R.id.script_detail_form_execution_time_run_stop);
        runTimeRadio = inflate.findViewById(R.id.script_detail_form_execution_time_run_time);
        runCycleRadio = inflate.findViewById(R.id.script_detail_form_execution_time_run_cycle);
        shortcut1Radio.setChecked(false);
        shortcut2Radio.setChecked(false);
        shortcut3Radio.setChecked(false);
        executionTimeInput.setEnabled(false);
        executionTimeInput.setText("00:00:00.000");
        executionCycleInput.setEnabled(false);
        executionCycleInput.setText("1");
        runStopRadio.setChecked(true);
        runStopRadio.setOnClickListener(new ScriptRunClickListener(this, 1));
        runTimeRadio.setChecked(false);
        runTimeRadio.setOnClickListener(new ScriptTimeClickListener(this, 1));
        runCycleRadio.setChecked(false);
        runCycleRadio.setOnClickListener(new ScriptRunClickListener(this, 2));
        Bundle bundle = this.mArguments;
        // The arguments must hold ID_SCRIPT as a non-null string; otherwise the form starts with
        // an empty bundle.
        if (bundle == null || !bundle.containsKey("ID_SCRIPT") || this.mArguments.getString("ID_SCRIPT") == null) {
            ScriptBundle created = new ScriptBundle();
            scriptEntity = created;
        } else {
            String string = this.mArguments.getString("ID_SCRIPT");
            // Integer.parseInt throws NumberFormatException for a non-numeric ID.
            this.scriptId = string != null ? Integer.parseInt(string) : null;
            Log.d(ScriptFormFragment.class.getSimpleName(), "Param Script ID: " + string);
            try {
                ScriptBundle copy = null;
                if (this.scriptId != null) {
                    ScriptBundle found = AppState.findScript(MainActivity.scriptList, this.scriptId);
                    // An id not found in MainActivity.scriptList throws here, and the catch below
                    // then starts an empty bundle.
                    Objects.requireNonNull(found);
                    // The form edits the result of found.clone(), not the list entry found itself.
                    copy = found.clone();
                }
                scriptEntity = copy;
            } catch (Exception e) {
                ScriptBundle fallback = new ScriptBundle();
                scriptEntity = fallback;
            }
        }
        Log.d(ScriptFormFragment.class.getSimpleName(), "ScriptEntity: " + scriptEntity.script);
        if (scriptEntity.script != null) {
            this.nameInput.setText(scriptEntity.script.scriptName);
            // Shortcut values 1 to 3 check the matching radio; any other value leaves all three
            // unchecked.
            int shortcut = scriptEntity.script.shortcut;
            if (shortcut == 1) {
                this.shortcut1Radio.setChecked(true);
            } else if (shortcut == 2) {
                this.shortcut2Radio.setChecked(true);
            } else if (shortcut == 3) {
                this.shortcut3Radio.setChecked(true);
            }
            this.executionTimeInput.setText(TextHelper.formatTime(scriptEntity.script.executionTime));
            this.executionCycleInput.setText(Integer.valueOf(scriptEntity.script.executionCycle).toString());
            // executionType 0, 1 and 2 select stop, timed and cycle mode; timed and cycle mode
            // also enable their own input. Other values leave the stop-mode defaults.
            int executionType = scriptEntity.script.executionType;
            if (executionType == 0) {
                this.runStopRadio.setChecked(true);
            } else if (executionType == 1) {
                this.runTimeRadio.setChecked(true);
                this.executionTimeInput.setEnabled(true);
            } else if (executionType == 2) {
                this.runCycleRadio.setChecked(true);
                this.executionCycleInput.setEnabled(true);
            }
        } else {
            // A bundle without a script gets a new ScriptEntity. The form then defaults to cycle
            // mode with the cycle input enabled, unlike the stop-mode defaults set earlier.
            scriptEntity.script = new ScriptEntity();
            this.nameInput.setText("");
            this.shortcut1Radio.setChecked(false);
            this.shortcut2Radio.setChecked(false);
            this.shortcut3Radio.setChecked(false);
            this.executionTimeInput.setText("00:00:00.000");
            this.executionCycleInput.setText("1");
            this.runStopRadio.setChecked(false);
            this.runTimeRadio.setChecked(false);
            this.executionTimeInput.setEnabled(false);
            this.runCycleRadio.setChecked(true);
            this.executionCycleInput.setEnabled(true);
        }
        return inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
