/*
 * Handles main navigation clicks, one kind per button. 0 starts PurchaseActivity, 1 opens an
 * external video channel page, 2 starts GlobalSettingActivity and any other value opens this app's
 * store listing. Only the two external links guard their start, and they handle failure
 * differently.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pritano.clickforme.android.view.GlobalSettingActivity;
import com.pritano.clickforme.android.view.MainActivity;
import com.pritano.clickforme.android.view.PurchaseActivity;

import java.util.Objects;


public final class MainNavClickListener implements View.OnClickListener {

  public final int kind;
  public final MainActivity mainActivity;

  public MainNavClickListener(MainActivity mainActivity, int i) {
    this.kind = i;
    this.mainActivity = mainActivity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        Objects.requireNonNull(mainActivity);
        mainActivity.startActivity(new Intent(mainActivity, PurchaseActivity.class));
        return;
      case 1:
        Objects.requireNonNull(mainActivity);
        // Every exception is ignored here, so a device that cannot show the link just stays on the
        // current screen.
        try {
          mainActivity.startActivity(
              new Intent(Intent.ACTION_VIEW,
                  Uri.parse("https://video.example/channel/app-channel")));
          return;
        } catch (Exception unused) {
          return;
        }
      case 2:
        Objects.requireNonNull(mainActivity);
        mainActivity.startActivity(new Intent(mainActivity, GlobalSettingActivity.class));
        return;
      default:
        // The listing is found by the running package name, so a build with another package id
        // opens its own listing.
        String packageName = mainActivity.getPackageName();
        // Tries the market scheme first, which needs an installed store app; only
        // ActivityNotFoundException triggers the web fallback, and any other exception propagates.
        try {
          mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
          return;
        } catch (ActivityNotFoundException notFound) {
          // The web fallback runs outside any try, so if nothing can handle it either, the
          // exception reaches the caller.
          mainActivity.startActivity(
              new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
          return;
        }
    }
  }
}
