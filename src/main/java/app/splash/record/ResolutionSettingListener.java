/*
 * When its EditLayout row is tapped, asks RSettingActivity to show the option dialog with index 1.
 */
package app.splash.record;

import com.zalrelin.screen.ui.record.RSettingActivity;
import com.zalrelin.screen.widget.EditLayout;

public final class ResolutionSettingListener implements EditLayout.EditListener {
  public final RSettingActivity activity;
  
  public ResolutionSettingListener(RSettingActivity rSettingActivity) {
    this.activity = rSettingActivity;
  }
  
  @Override
  public void onEdit() {
    this.activity.showOptionDialog(1);
  }
}
