package app.recording.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.video2.ToastHelper2;
import com.zalrelin.screen.video.service.recording.RecordingControllerService;

/**
 * Clears the paused flag set by the pause listener; the recorder is not called and the timer keeps
 * counting.
 */
public class ResumeClickListener implements View.OnClickListener {

    public final RecordingControllerService service;

    public ResumeClickListener(RecordingControllerService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        new ToastHelper2().show("Resume recording!", Toast.LENGTH_SHORT, service.getApplicationContext());
        service.setMenuVisibility(View.GONE);
        service.paused = false;
    }
}
