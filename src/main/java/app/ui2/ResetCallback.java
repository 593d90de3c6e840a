/*
 * When onAdDismissedFullScreenContent() runs it clears the pending callback and resets the fly
 * menu. If activity.adPending is true, it also closes any running menu, records integer as the
 * running script id and builds a new FlyMenu.
 */
package app.ui2;

import com.pritano.clickforme.android.view.MainActivity;

import app.util.AppState;
import com.google.android.gms.ads.FullScreenContentCallback;

public class ResetCallback extends FullScreenContentCallback {

  public final MainActivity activity;
  public final Integer integer;

  public ResetCallback(MainActivity mainActivity, Integer integer) {
    this.activity = mainActivity;
    this.integer = integer;
  }

  @Override // FullScreenContentCallback
  public void onAdDismissedFullScreenContent() {
    AppState.pendingCallback = null;
    AppState.resetFlyMenu(false, 0);
    if (this.activity.adPending) {
      Integer scriptId = this.integer;
      FlyMenu flyMenu = AppState.flyMenu;
      if (flyMenu != null) {
        flyMenu.close();
      }
      FlyMenu.runningScriptId = scriptId;
      new FlyMenu();
      AppState.resetFlyMenu(false, 0);
    }
  }
}
