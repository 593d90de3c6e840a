/*
 * Routes main menu clicks to one of four actions chosen by kind. 0 opens the fly menu with a null
 * argument, 1 opens an external page through ACTION_VIEW, 2 starts ScriptActivity and every other
 * value starts SupportActivity. Each button gets its own instance with a fixed kind.
 */
package app.ui2;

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

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        mainActivity.openFlyMenu(null);
        return;
      case 1:
        Objects.requireNonNull(mainActivity);
        // Any exception, such as having no app that can open the link, is swallowed, so the click
        // silently does nothing.
        try {
          mainActivity.startActivity(
              new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/app-page")));
          return;
        } catch (Exception unused) {
          return;
        }
      case 2:
        Objects.requireNonNull(mainActivity);
        // Unlike the link case, a failure to start this activity is not caught and reaches the
        // caller.
        mainActivity.startActivity(new Intent(mainActivity, ScriptActivity.class));
        return;
      default:
        Objects.requireNonNull(mainActivity);
        mainActivity.startActivity(new Intent(mainActivity, SupportActivity.class));
        return;
    }
  }
}
