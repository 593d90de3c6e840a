/*
 * One click handler for several buttons, chosen by constructor: a grid row's settings button
 * opens the fly menu for its script, the global settings' save icon validates the form and asks
 * for confirmation, the fly menu's dialogs close, and the support screen's navigation leaves it.
 */
package app.ui;

import android.view.View;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.input.ValueParser;
import app.model.ScriptEntity;
import app.ui2.ConfirmSaveListener;
import app.ui2.FlyMenuDialog;
import app.ui2.GlobalSettingFragment;
import app.ui2.MessageDialog;
import app.util.AppState;
import app.util.DialogUtils;
import app.util.TextHelper;

import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.view.GlobalSettingActivity;
import com.pritano.clickforme.android.view.MainActivity;
import com.pritano.clickforme.android.view.SupportActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(ScriptEntity script) {
        this.kind = 0;
        this.target = script;
    }

    public ClickHandler(GlobalSettingActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public ClickHandler(FlyMenuDialog dialog) {
        this.kind = 2;
        this.target = dialog;
    }

    public ClickHandler(MessageDialog dialog) {
        this.kind = 3;
        this.target = dialog;
    }

    public ClickHandler(SupportActivity activity) {
        this.kind = 4;
        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((MainActivity) AppState.activity).openFlyMenu(((ScriptEntity) target).scriptId);
                break;
            case 1: {
                GlobalSettingActivity activity = (GlobalSettingActivity) target;
                GlobalSettingFragment form = activity.settingsFragment;
                int timeBeforeTouch = TextHelper.parseTime(form.timeBeforeTouch.getText().toString());
                int touchTimeDuration = TextHelper.parseTime(form.touchTimeDuration.getText().toString());
                int slideTimeDuration = TextHelper.parseTime(form.slideTimeDuration.getText().toString());
                int timeBetweenRepetitions = TextHelper.parseTime(form.timeBetweenRepetitions.getText().toString());
                int repeatTouch = ValueParser.parseInt(form.repeatTouch, 1, 999999, false);
                int randomTouch = ValueParser.parseInt(form.randomTouch, 0, 999, false);
                if (timeBeforeTouch >= 0 && touchTimeDuration >= 0 && slideTimeDuration >= 0
                        && timeBetweenRepetitions >= 0 && repeatTouch >= 0 && randomTouch >= 0) {
                    AlertDialog confirm = DialogUtils.showConfirmDialog(activity, R.string.general_dialog_title_save, R.string.global_setting_dialog_message_save);
                    confirm.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ConfirmSaveListener(form, timeBeforeTouch, touchTimeDuration,
                            slideTimeDuration, timeBetweenRepetitions, repeatTouch, randomTouch, confirm));
                }
                break;
            }
            case 2:
                AppState.windowManager.removeView((FlyMenuDialog) target);
                break;
            case 3:
                AppState.windowManager.removeView((MessageDialog) target);
                break;
            default:
                ((SupportActivity) target).finish();
        }
    }
}
