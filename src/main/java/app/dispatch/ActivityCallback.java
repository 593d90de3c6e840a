/*
 * One callback for several screens, chosen by constructor. For GlobalSettingFragment it observes
 * the stored global setting, keeps it in the fragment and fills the form from it. For MainActivity
 * it is the listener handed to the interstitial's show call.
 */
package app.dispatch;

import app.model.GlobalSettingEntity;
import app.ui2.GlobalSettingFragment;
import app.util.TextHelper;

import com.pritano.clickforme.android.view.MainActivity;
import com.pritano.clickforme.android.view.PurchaseActivity;
import androidx.lifecycle.Observer;

public final class ActivityCallback implements Observer {
    public final int kind;
    public final Object target;

    public ActivityCallback(GlobalSettingFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    public ActivityCallback(MainActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    /** The details listener of the purchase screen; SkuQueryTask fills the prices through it. */
    public ActivityCallback(PurchaseActivity.PriceTextUpdater updater) {
        this.kind = 2;
        this.target = updater;
    }

    @Override
    public void onChanged(Object value) {
        // Only the settings form is filled from a value; the other kinds do nothing here.
        if (kind != 0) {
            return;
        }
        GlobalSettingFragment form = (GlobalSettingFragment) target;
        GlobalSettingEntity setting = (GlobalSettingEntity) value;
        if (setting == null) {
            return;
        }
        form.globalSetting = setting;
        form.timeBeforeTouch.setText(TextHelper.formatTime(setting.timeBeforeTouch));
        form.touchTimeDuration.setText(TextHelper.formatTime(setting.touchTimeDuration));
        form.slideTimeDuration.setText(TextHelper.formatTime(setting.slideTimeDuration));
        form.timeBetweenRepetitions.setText(TextHelper.formatTime(setting.timeBetweenEachRepetition));
        form.repeatTouch.setText(String.valueOf(setting.repeatTouch));
        form.randomTouch.setText(String.valueOf(setting.randomTouch));
        form.menuSizeSmall.setChecked(setting.flyMenuSize == 0);
        form.menuSizeMedium.setChecked(setting.flyMenuSize == 1);
        form.menuSizeLarge.setChecked(setting.flyMenuSize >= 2);
        form.touchSizeSeekBar.setProgress(setting.touchSize);
    }
}
