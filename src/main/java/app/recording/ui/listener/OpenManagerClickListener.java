/*
 * Click handler that hides the floating menu and opens RMainActivity with the video-manager action
 * string, using the service's application context.
 */
package app.recording.ui.listener;

import android.content.Intent;
import android.view.View;

import com.zalrelin.screen.ui.record.RMainActivity;
import com.zalrelin.screen.video.service.recording.RecordingControllerService;

public class OpenManagerClickListener implements View.OnClickListener {

    public final RecordingControllerService service;

    public OpenManagerClickListener(RecordingControllerService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        service.setMenuVisibility(View.GONE);
        Intent intent = new Intent(service.getApplicationContext(), RMainActivity.class);
        // A service has no activity task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("ACTION_OPEN_VIDOE_MANAGER_ACTIVITY");
        service.startActivity(intent);
    }
}
