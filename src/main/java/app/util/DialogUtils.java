/*
 * Opens the app's dialogs: the time editor over the screen, a confirmation whose positive button
 * (c(-1)) the caller wires, an error message, and the request to turn on the accessibility
 * service, which leads to the system's accessibility settings.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import app.ui2.EditTimeDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.pritano.clickforme.android.R;

public final class DialogUtils {

    /**
     * Opens the time editor for the field. Without the accessibility overlay the editor is shown
     * over the activity.
     */
    public static void showTimeDialog(Activity activity, int title, TextInputEditText field, Integer minLimit, Integer maxLimit) {
        if (AppState.context == null) {
            AppState.context = activity;
            AppState.windowManager = activity.getWindowManager();
        }
        new EditTimeDialog(field, title, minLimit, maxLimit);
    }

    public static AlertDialog showConfirmDialog(Activity activity, int title, int message) {
        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(activity.getText(message));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(R.string.general_ok), (DialogInterface.OnClickListener) null);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(R.string.general_cancel), (DialogInterface.OnClickListener) null);
        dialog.show();
        return dialog;
    }

    public static void showMessageDialog(Activity activity, int title, int message) {
        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(activity.getText(message));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(R.string.general_ok), (DialogInterface.OnClickListener) null);
        dialog.show();
    }

    public static void showAccessibilityDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitle(R.string.accessibility_dialog_title);
        dialog.setMessage(activity.getText(R.string.accessibility_dialog_message));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(R.string.general_ok),
                (d, which) -> activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(R.string.general_cancel), (DialogInterface.OnClickListener) null);
        dialog.show();
    }
}
