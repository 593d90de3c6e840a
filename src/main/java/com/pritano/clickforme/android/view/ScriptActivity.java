/*
 * Shows the form for creating or editing a script. It binds the toolbar, delete, save and
 * touch-list controls to ScriptSaveListener or ScriptNavListener with index 0 or 1, then chooses
 * which script id to hand to a new ScriptFormFragment. An id taken from the launching intent wins;
 * otherwise FlyMenu's running id is used; with neither, the form opens with the new-script title
 * and no id.
 */
package com.pritano.clickforme.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.ui2.FlyMenu;
import app.ui2.ScriptFormFragment;
import app.ui2.ScriptNavListener;
import app.ui2.ScriptSaveListener;

import com.pritano.clickforme.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

public class ScriptActivity extends AppCompatActivity {

    /**
     * Replaced on every onCreate; public so code holding this activity can reach the current form.
     */
    public ScriptFormFragment scriptFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Null is passed in place of savedInstanceState, so every creation starts from a fresh
        // fragment and not from restored state.
        super.onCreate(null);

        setContentView(R.layout.script_activity);

        Toolbar toolbar = findViewById(R.id.script_detail_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ScriptSaveListener(ScriptActivity.this, 0));
        ImageView deleteButton = findViewById(R.id.script_delete_button);
        deleteButton.setOnClickListener(new ScriptNavListener(ScriptActivity.this, 0));
        ImageView saveButton = findViewById(R.id.script_save_button);
        saveButton.setOnClickListener(new ScriptSaveListener(ScriptActivity.this, 1));
        FloatingActionButton touchList=findViewById(R.id.script_open_touch_list);
        touchList.setOnClickListener(new ScriptNavListener(ScriptActivity.this, 1));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        Bundle arguments = new Bundle();
        // The new-script title is set first and then overwritten in either branch that finds an
        // id.
        getSupportActionBar().setTitle(R.string.script_detail_new_title);
        // The lookup defaults to -1, which marks a missing extra, so an id of -1 passed on purpose
        // is treated as absent. For example, an extra of 7 is passed on as the string "7".
        if(getIntent().getIntExtra("ID_SCRIPT", -1) != -1){
            arguments.putString("ID_SCRIPT", String.valueOf(getIntent().getIntExtra("ID_SCRIPT", -1)));
            getSupportActionBar().setTitle(R.string.script_detail_edit_title);
        }else if (FlyMenu.runningScriptId != null){
            arguments.putString("ID_SCRIPT", FlyMenu.runningScriptId.toString());
            getSupportActionBar().setTitle(R.string.script_detail_edit_title);
        }
        scriptFragment=new ScriptFormFragment(this);
        // The id travels as a string argument, or the bundle stays empty when creating a new
        // script.
        scriptFragment.setArguments(arguments);
        FragmentManager fm = getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fm);
        fragmentTransaction.doAddOp(R.id.script_container, scriptFragment, null, 1);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Unlike GlobalSettingActivity, this starts a new MainActivity instead of navigating
            // up to an existing one.
            Intent upIntent = new Intent(this, MainActivity.class);
            startActivity(upIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
