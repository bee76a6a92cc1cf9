/*
 * Focus handler for the floating view that hides the service's menu as soon as the view loses
 * focus; gaining focus leaves the menu unchanged.
 */
package app.recording.ui.listener;

import android.view.View;

import com.zalrelin.screen.video.service.recording.RecordingControllerService;

public class RecordingFocusListener implements View.OnFocusChangeListener {

    public final RecordingControllerService service;

    public RecordingFocusListener(RecordingControllerService service) {
        this.service = service;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(!hasFocus) {
            service.setMenuVisibility(View.GONE);
        }
    }
}
