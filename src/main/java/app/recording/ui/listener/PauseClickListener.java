package app.recording.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.video2.ToastHelper;
import com.zalrelin.screen.video.service.recording.RecordingControllerService;

/**
 * Pauses the running recording (MediaRecorder.pause) after the toast and menu close; the paused
 * flag holds the timer.
 */
public class PauseClickListener implements View.OnClickListener {

    public final RecordingControllerService service;

    public PauseClickListener(RecordingControllerService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        new ToastHelper().show("Pause recording!", Toast.LENGTH_SHORT, service.getApplicationContext());
        service.setMenuVisibility(View.GONE);
        service.paused = true;
        service.recorder.pause();
    }
}
