/*
 * Opens a time dialog for one of two fields of GlobalSettingFragment, with kind choosing the
 * field: 0 edits the delay before a touch and any other value edits the slide duration.
 */
package app.ui2;

import android.view.View;

import com.pritano.clickforme.android.R;

import app.util.DialogUtils;

public final class TimeSettingClickListener implements View.OnClickListener {

  /**
   * Any value other than 0 falls into the slide-duration branch, so 1, 2 or -1 all behave alike.
   */
  public final int kind;
  public final GlobalSettingFragment fragment;

  public TimeSettingClickListener(GlobalSettingFragment globalSettingFragment, int i) {
    this.kind = i;
    this.fragment = globalSettingFragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        GlobalSettingFragment globalSettingFragment = this.fragment;
        // Passes 0 and null as the last two arguments, while the slide branch passes 1 and 60000.
        DialogUtils.showTimeDialog(
            globalSettingFragment.getActivity(),
            R.string.global_setting_time_before_touch,
            globalSettingFragment.timeBeforeTouch,
            0,
            null);
        return;
      default:
        GlobalSettingFragment globalSettingFragment2 = this.fragment;
        DialogUtils.showTimeDialog(
            globalSettingFragment2.getActivity(),
            R.string.global_setting_slide_time_duration,
            globalSettingFragment2.slideTimeDuration,
            1,
            60000);
        return;
    }
  }
}
