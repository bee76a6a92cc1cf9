package app.recording.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.video2.ToastUtil;
import com.zalrelin.screen.video.service.recording.RecordingControllerService;

/**
 * Only sets the service's paused flag after the toast and menu close; the recorder itself is not
 * called here.
 */
public class PauseClickListener implements View.OnClickListener {

    public final RecordingControllerService service;

    public PauseClickListener(RecordingControllerService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.show(service.getApplicationContext(), "Pause recording!", Toast.LENGTH_SHORT);
        service.setMenuVisibility(View.GONE);
        service.paused = true;
    }
}
