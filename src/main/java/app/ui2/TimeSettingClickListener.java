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

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        // Passes 0 and null as the last two arguments, while the slide branch passes 1 and 60000.
        DialogUtils.showTimeDialog(
            fragment.getActivity(),
            R.string.global_setting_time_before_touch,
            fragment.timeBeforeTouch,
            0,
            null);
        return;
      default:
        DialogUtils.showTimeDialog(
            fragment.getActivity(),
            R.string.global_setting_slide_time_duration,
            fragment.slideTimeDuration,
            1,
            60000);
        return;
    }
  }
}
