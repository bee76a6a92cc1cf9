/*
 * Closes the floating recorder by clicking the service's stop button and then stopping the
 * service.
 */
package app.recording.ui.listener;

import android.view.View;

import com.zalrelin.screen.video.service.recording.RecordingControllerService;

public class CloseServiceClickListener implements View.OnClickListener {

    public final RecordingControllerService service;

    public CloseServiceClickListener(RecordingControllerService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        // performClick runs that button's listener synchronously, so its stop logic finishes
        // before stopSelf.
        service.stopButton.performClick();
        service.stopSelf();
    }
}
