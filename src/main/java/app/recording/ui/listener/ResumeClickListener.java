package app.recording.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.video2.ToastHelper;
import com.zalrelin.screen.video.service.recording.RecordingControllerService;

/**
 * Resumes the recording paused by the pause listener; clearing the paused flag lets the timer
 * count again.
 */
public class ResumeClickListener implements View.OnClickListener {

    public final RecordingControllerService service;

    public ResumeClickListener(RecordingControllerService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        new ToastHelper().show("Resume recording!", Toast.LENGTH_SHORT, service.getApplicationContext());
        service.setMenuVisibility(View.GONE);
        service.paused = false;
        service.recorder.resume();
    }
}
