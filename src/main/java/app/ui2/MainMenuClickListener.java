/*
 * Routes main menu clicks to one of four actions chosen by kind. 0 opens the fly menu with a null
 * argument, 1 opens an external page through ACTION_VIEW, 2 starts ScriptActivity and every other
 * value starts SupportActivity. Each button gets its own instance with a fixed kind.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pritano.clickforme.android.view.MainActivity;
import com.pritano.clickforme.android.view.ScriptActivity;
import com.pritano.clickforme.android.view.SupportActivity;

import java.util.Objects;


public final class MainMenuClickListener implements View.OnClickListener {

  public final int kind;
  public final MainActivity mainActivity;

  public MainMenuClickListener(MainActivity mainActivity, int i) {
    this.kind = i;
    this.mainActivity = mainActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        MainActivity mainActivity = this.mainActivity;
        mainActivity.openFlyMenu(null);
        return;
      case 1:
        Activity activity = this.mainActivity;
        Objects.requireNonNull(activity);
        // Any exception, such as having no app that can open the link, is swallowed, so the click
        // silently does nothing.
        try {
          activity.startActivity(
              new Intent("android.intent.action.VIEW", Uri.parse("https://social.example/app-page")));
          return;
        } catch (Exception unused) {
          return;
        }
      case 2:
        Activity activity2 = this.mainActivity;
        Objects.requireNonNull(activity2);
        // Unlike the link case, a failure to start this activity is not caught and reaches the
        // caller.
        activity2.startActivity(new Intent(activity2, ScriptActivity.class));
        return;
      default:
        Activity activity3 = this.mainActivity;
        Objects.requireNonNull(activity3);
        activity3.startActivity(new Intent(activity3, SupportActivity.class));
        return;
    }
  }
}
