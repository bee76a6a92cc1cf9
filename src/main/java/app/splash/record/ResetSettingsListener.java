/*
 * Asks the user to confirm before restoring the recording settings to their defaults.
 */
package app.splash.record;

import com.zalrelin.screen.R;
import com.zalrelin.screen.ui.record.RSettingActivity;
import com.zalrelin.screen.widget.EditLayout;

import app.ui.ConfirmDialog;

public final class ResetSettingsListener implements EditLayout.EditListener {

  public final RSettingActivity activity;

  public ResetSettingsListener(RSettingActivity rSettingActivity) {
    this.activity = rSettingActivity;
  }

  @Override
  public void onEdit() {
    // Only onConfirm is overridden: it resets the activity's settings through resetSettingDefaults
    // and then closes the dialog.
    new ConfirmDialog(this.activity, this.activity.getString(R.string.reset_setting_confirm), false) {
      @Override
      public void onConfirm() {
        RSettingActivity.resetSettingDefaults(ResetSettingsListener.this.activity);
        this.dismiss();
      }
    }.show();
  }
}
