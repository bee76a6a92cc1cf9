/*
 * Click handler that hides the floating menu and opens RSettingActivity in a new task, tagged with
 * the settings action string.
 */
package app.recording.ui.listener;

import android.content.Intent;
import android.view.View;

import com.zalrelin.screen.ui.record.RSettingActivity;
import com.zalrelin.screen.video.service.recording.RecordingControllerService;

public class SettingsClickListener implements View.OnClickListener {

    public final RecordingControllerService service;

    public SettingsClickListener(RecordingControllerService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        service.setMenuVisibility(View.GONE);
        Intent intent = new Intent(service.getApplicationContext(), RSettingActivity.class);
        // A service has no activity task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("ACTION_OPEN_SETTING_ACTIVITY");
        service.startActivity(intent);
    }
}
