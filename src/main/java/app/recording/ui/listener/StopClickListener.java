/*
 * Click handler for a stop control that calls stop() on the service's recorder and then hides the
 * floating menu; it changes no recording flags and no timer.
 */
package app.recording.ui.listener;

import android.view.View;

import com.zalrelin.screen.video.service.recording.RecordingControllerService;

public class StopClickListener implements View.OnClickListener {

    public final RecordingControllerService service;

    @Override
    public void onClick(View view) {
        service.recorder.stop();
        service.setMenuVisibility(View.GONE);
    }

    public StopClickListener(RecordingControllerService service) {
        this.service = service;
    }
}
