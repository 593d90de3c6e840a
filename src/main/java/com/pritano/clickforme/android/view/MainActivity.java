/*
 * Runs the home screen. It registers itself as AppState's active activity, subscribes
 * CallbackDispatcher to all rows from the database, shows a banner ad, and binds each button to a
 * MainMenuClickListener or MainNavClickListener by index. The buy button and banner start out
 * visible, and a BackgroundTask attached to the global-setting query receives both views.
 * openFlyMenu counts each launch in publicityState and either shows an interstitial before the fly
 * menu or opens the menu directly. The nested adapter renders one grid cell per ScriptBundle.
 */
package com.pritano.clickforme.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppDatabase;
import app.data.ConfigStore;
import app.data.PremiumStatusProvider;
import app.dispatch.ActivityCallback;
import app.dispatch.CallbackDispatcher;
import app.model.GlobalSettingEntity;
import app.model.ScriptBundle;
import app.model.ScriptEntity;
import app.ui.ClickHandler;
import app.ui2.BackgroundTask;
import app.ui2.FlyMenu;
import app.ui2.MainMenuClickListener;
import app.ui2.MainNavClickListener;
import app.ui2.ResetCallback;
import app.ui2.ScriptOpenListener;
import app.util.AppState;
import app.util.DialogUtils;

import androidx.core.app.JobIntentService;

import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.service.CheckPaymentService;
import com.pritano.clickforme.android.service.CheckVersionAppService;
import com.pritano.clickforme.android.service.LoadService;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so the list is shared by every MainActivity instance and outlives any single one.
     */
    public static List<ScriptBundle> scriptList = new ArrayList<>();
    public boolean adPending = false;
    /**
     * Never assigned in this class, yet openFlyMenu dereferences it whenever an accessibility
     * service exists. It must be filled before that path runs.
     */
    public GlobalSettingEntity publicityState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught below, so a failed start never crashes the
        // activity.
        try {
            // Set before anything else so later calls in this method, such as the lookup of
            // ad_view1, can go through AppState.activity.
            AppState.activity = this;
            // Only checks that the store instance is non-null; if it is null, the
            // NullPointerException is caught by the handler below.
            Objects.requireNonNull(ConfigStore.getInstance(this));
            AppDatabase.instance.scriptDao().getScripts().observe(this, new CallbackDispatcher(this));
            AppState.loadAd(Boolean.TRUE, 0);
            setContentView(R.layout.main_active);

            Toolbar mainToolbar = findViewById(R.id.principal_toolbar);
            setSupportActionBar(mainToolbar);
            mainToolbar.setTitle(getTitle());

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(adRequestBuilder);
            AdView adView = findViewById(R.id.ad_view1);
            adView.loadAd(adRequest);

            FloatingActionButton mainFlyMenuButton = findViewById(R.id.main_active_open_fly_menu_button);
            mainFlyMenuButton.setOnClickListener(new MainMenuClickListener(MainActivity.this, 0));

            FloatingActionButton mainBuyActiveButton = findViewById(R.id.main_active_buy_button);
            mainBuyActiveButton.setOnClickListener(new MainNavClickListener(MainActivity.this, 0));

            FloatingActionButton mainReviewActiveButton = findViewById(R.id.main_active_open_facebook_button);
            mainReviewActiveButton.setOnClickListener(new MainMenuClickListener(MainActivity.this, 1));

            FloatingActionButton mainYoutubeActiveButton = findViewById(R.id.main_active_open_youtube_button);
            mainYoutubeActiveButton.setOnClickListener(new MainNavClickListener(MainActivity.this, 1));

            ImageView mainActionButton = findViewById(R.id.principal_add_new_script_button);
            mainActionButton.setOnClickListener(new MainMenuClickListener(MainActivity.this, 2));
            ImageView configurationActionButton = findViewById(R.id.principal_edit_global_config_button);
            configurationActionButton.setOnClickListener(new MainNavClickListener(MainActivity.this, 2));
            ImageView helpActionButton = findViewById(R.id.principal_help_button);
            helpActionButton.setOnClickListener(new MainMenuClickListener(MainActivity.this, 3));

            // This looks up the same view as adView above, through AppState.activity, which
            // was set to this activity at the start of the method.
            AdView adView1= AppState.activity.findViewById(R.id.ad_view1);
            // Both views are made visible unconditionally. The BackgroundTask on the next line
            // receives them, so any hiding based on the stored setting is left to it.
            mainBuyActiveButton.setVisibility(View.VISIBLE);
            adView1.setVisibility(View.VISIBLE);
            PremiumStatusProvider.getInstance(this).getGlobalSettings().observe(this, new BackgroundTask(MainActivity.this, mainBuyActiveButton, adView1));

            final Intent intentService = new Intent(this, CheckPaymentService.class);
            JobIntentService.enqueueWork(this, CheckVersionAppService.class, 4, intentService);
            JobIntentService.enqueueWork(this, CheckPaymentService.class, 5, new Intent(this, CheckPaymentService.class));

            CardView newVesionMessage=AppState.activity.findViewById(R.id.principal_new_version_app);
            newVesionMessage.setOnClickListener(new MainNavClickListener(MainActivity.this, 3));
        }catch (Exception e){
            // After recording the exception, setup is not retried here; LoadService is started
            // again from the loading screen instead, and only if that screen has been recorded in
            // AppState.
            FirebaseCrashlytics.getInstance().recordException(e);
            if (AppState.loadingActivity != null) {
                final Intent intent = new Intent(AppState.loadingActivity, LoadService.class);
                JobIntentService.enqueueWork(AppState.loadingActivity, LoadService.class, 2, intent);
            }
        }
    }

    /**
     * The script id is stored in FlyMenu's static field first, so it is in place whichever branch
     * opens the menu.
     */
    public void openFlyMenu(Integer scriptId) {
        FlyMenu.runningScriptId = scriptId;
        // With no accessibility service recorded, only the permission dialog is shown; the counter
        // and ads are left untouched.
        if (AppState.accessibilityService == null) {
            try {
                DialogUtils.showAccessibilityDialog(MainActivity.this);
            }catch (Exception abort){
                FirebaseCrashlytics.getInstance().setCustomKey("MainActivity-OpenFlyMenu","ErrorOpenDialog");
                DialogUtils.showAccessibilityDialog(AppState.activity);
            }
        } else {
            // The counter goes up by one on every launch and is saved at once. For example, 37
            // becomes 38 and is persisted before any ad logic runs.
            publicityState.publicityCount= publicityState.publicityCount+1;
            PremiumStatusProvider.getInstance(this).saveGlobalSettings(publicityState);
            Log.d("MainActivity", "Count publicity: " + publicityState.publicityCount);
            // Used only in the log line below. For example, a count of 38 gives 0.38, which is
            // compared with one random draw, but nothing branches on the result.
            double ratio = publicityState.publicityCount/100d;
            Log.d("MainActivity", "Count publicity Touch: " + (ratio > Math.random()));
            // An open menu is closed first, and the id is written again after close.
            if (AppState.flyMenu != null) {
                AppState.flyMenu.close();
                FlyMenu.runningScriptId = scriptId;
            }
            // Once removePublicity is set, the interstitial steps are skipped entirely and the
            // menu opens at once.
            if(!publicityState.removePublicity){
                // If no interstitial is cached, a load is requested, and the check right after
                // sees whether one is now available.
                if (AppState.interstitialAd == null) {
                    AppState.loadAd(Boolean.FALSE, 0);
                }
                if (AppState.interstitialAd != null) {
                    adPending = false;
                    // When an ad exists, the menu is not built here; only the two callbacks
                    // attached to the ad receive the script id and this activity.
                    AppState.interstitialAd.setFullScreenContentCallback(new ResetCallback(MainActivity.this, scriptId));
                    AppState.interstitialAd.show(AppState.activity, new ActivityCallback(MainActivity.this));
                } else {
                    if (AppState.flyMenu != null) {
                        AppState.flyMenu.close();
                        FlyMenu.runningScriptId = scriptId;
                    }
                    // With no ad available, the menu opens at once and another load is requested
                    // for the next launch.
                    new FlyMenu();
                    AppState.loadAd(Boolean.FALSE, 0);
                }
            }else{
                new FlyMenu();
            }
        }
    }

    /**
     * Binds each ScriptBundle in the list it is given to one grid cell. The list is kept by
     * reference, not copied, so changes to it affect later binds and the count.
     */
    public static class ScriptGridAdapter extends RecyclerView.Adapter {
        public final View.OnClickListener itemClickListener = ScriptOpenListener.INSTANCE;
        public final List<ScriptBundle> scripts;

        public ScriptGridAdapter(List<ScriptBundle> scripts) {
            this.scripts = scripts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout is inflated with attachToRoot false, leaving attachment of the view
            // to the RecyclerView.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.principal_grid_row, parent, false);
            return new ScriptGridViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ScriptGridViewHolder holder = (ScriptGridViewHolder) viewHolder;
            final ScriptEntity scriptEntity = scripts.get(position).script;
            // All four shortcut buttons are hidden before exactly one is shown, because recycled
            // holders still carry the visibility from their previous bind.
            holder.type1Button.setVisibility(View.GONE);
            holder.type1Button.setTag(scriptEntity);
            holder.type1Button.setOnClickListener(itemClickListener);

            holder.type2Button.setVisibility(View.GONE);
            holder.type2Button.setTag(scriptEntity);
            holder.type2Button.setOnClickListener(itemClickListener);

            holder.type3Button.setVisibility(View.GONE);
            holder.type3Button.setTag(scriptEntity);
            holder.type3Button.setOnClickListener(itemClickListener);

            holder.notTypeButton.setVisibility(View.GONE);
            holder.notTypeButton.setTag(scriptEntity);
            holder.notTypeButton.setOnClickListener(itemClickListener);

            // Chooses the visible button from shortcut. For example, 2 shows only type2Button,
            // while 0 or any value outside 1 to 3 shows notTypeButton.
            if (scriptEntity.shortcut == 1) {
                holder.type1Button.setVisibility(View.VISIBLE);
            } else if (scriptEntity.shortcut == 2) {
                holder.type2Button.setVisibility(View.VISIBLE);
            } else if (scriptEntity.shortcut == 3) {
                holder.type3Button.setVisibility(View.VISIBLE);
            } else {
                holder.notTypeButton.setVisibility(View.VISIBLE);
            }
            // Asignar el nombre del script
            holder.nameView.setText(scriptEntity.scriptName);
            // The holder's a view is tagged and wired the same way as the buttons, so it opens the
            // same script.
            holder.itemView.setTag(scriptEntity);
            holder.itemView.setOnClickListener(itemClickListener);

            // The settings button alone gets its own ClickHandler, built around this row's entity
            // instead of the shared listener.
            holder.settingButton.setOnClickListener(new ClickHandler(scriptEntity));
        }

        @Override
        public int getItemCount() {
            // Reads the current size of the list on each call.
            return scripts.size();
        }

        public static class ScriptGridViewHolder extends RecyclerView.ViewHolder {
            public final Button type1Button;
            public final Button type2Button;
            public final Button type3Button;
            public final Button notTypeButton;
            public final TextView nameView;
            public final ImageButton settingButton;

            /**
             * The lookups run once per holder; later binds only change visibility, tags, text and
             * listeners on these views.
             */
            public ScriptGridViewHolder(View view) {
                super(view);
                type1Button = view.findViewById(R.id.grid_type_1);
                type2Button = view.findViewById(R.id.grid_type_2);
                type3Button = view.findViewById(R.id.grid_type_3);
                notTypeButton = view.findViewById(R.id.grid_not_type);

                nameView = view.findViewById(R.id.grid_name);
                settingButton = view.findViewById(R.id.grid_setting);
            }
        }
    }
}
