/*
 * Shows the global settings screen. It inflates the layout and binds the toolbar's navigation
 * click to an ActionClickListener and the save icon to a ClickHandler, both built on this
 * activity. It then commits a new GlobalSettingFragment into the container, and the home menu item
 * leads back to MainActivity.
 */
package com.pritano.clickforme.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.ui.ClickHandler;
import app.ui2.ActionClickListener;
import app.ui2.GlobalSettingFragment;

import com.pritano.clickforme.android.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

public class GlobalSettingActivity extends AppCompatActivity {
    /**
     * Public and replaced on every onCreate, so it always refers to the fragment committed by the
     * latest creation.
     */
    public GlobalSettingFragment settingsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Null is passed instead of savedInstanceState, so no saved state reaches the superclass
        // and each creation commits a brand-new fragment below.
        super.onCreate(null);

        setContentView(R.layout.global_setting_activity);

        Toolbar toolbar = findViewById(R.id.global_setting_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ActionClickListener(this));
        ImageView saveButton = findViewById(R.id.global_setting_save_button);
        saveButton.setOnClickListener(new ClickHandler(this));

        ActionBar supportActionBar = getSupportActionBar();
        // The returned object can be null, so the call on it is guarded.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A new instance is created each time; no earlier fragment is looked up or reused.
        settingsFragment=new GlobalSettingFragment();
        FragmentManager fm = getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fm);
        fragmentTransaction.doAddOp(R.id.global_setting_container, settingsFragment, null, 1);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; every other item falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            navigateUpTo(new Intent(this, MainActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
