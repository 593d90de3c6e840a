/*
 * Follows the same pattern as the time listener for the other two fields: kind 0 edits the touch
 * duration and any other value edits the time between repetitions. Both go through
 * DialogUtils.showTimeDialog with the fragment's activity.
 */
package app.ui2;

import android.view.View;

import com.pritano.clickforme.android.R;

import app.util.DialogUtils;

public final class DurationSettingClickListener implements View.OnClickListener {

  public final int kind;
  public final GlobalSettingFragment fragment;

  public DurationSettingClickListener(GlobalSettingFragment globalSettingFragment, int i) {
    this.kind = i;
    this.fragment = globalSettingFragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        // Both branches pass 1 as the fourth argument, but only this one passes 60000 as the
        // fifth; the repetition branch passes null.
        DialogUtils.showTimeDialog(
            fragment.getActivity(),
            R.string.global_setting_touch_time_duration,
            fragment.touchTimeDuration,
            1,
            60000);
        return;
      default:
        DialogUtils.showTimeDialog(
            fragment.getActivity(),
            R.string.global_setting_time_between_each_repetition,
            fragment.timeBetweenRepetitions,
            1,
            null);
        return;
    }
  }
}
