/*
 * Frameless dialog fragment with one button whose label depends on whether
 * RecordingControllerService is recording. Pressing it calls the optional StopCallback, then
 * dismisses the dialog. The window background is made transparent in onCreate and again in
 * onViewCreated, each time only if the dialog and its window exist.
 */
package app.splash;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.zalrelin.screen.R;
import com.zalrelin.screen.video.service.recording.RecordingControllerService;

import androidx.fragment.app.DialogFragment;

public final class RecordingDialogFragment extends DialogFragment
{
    /**
     * Set by the caller before the button is pressed; left null, the button only dismisses.
     */
    public StopCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        // Style 2 is STYLE_NO_FRAME, which also gives the dialog no title (Window.FEATURE_NO_TITLE);
        // both must be set before the dialog gets its content.
        this.setStyle(2, android.R.style.Theme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_commitreport, container);

        if (view == null) {
            return null;
        } else {
            return view;
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Button button = view.findViewById(R.id.yes);
        // The flag is read once when the view is created; the label does not follow later changes.
        button.setText(RecordingControllerService.recording ? R.string.stop_recording : R.string.stop_checking);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Copied to a local so the null check and the call use the same object.
                StopCallback stopCallback = callback;
                if (stopCallback != null) {
                    stopCallback.onStop();
                }

                // Dismisses whether or not a callback was set.
                dismiss();
            }
        });
        // Repeated here, once the view exists, alongside the attempt in onCreate.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        super.onViewCreated(view, savedInstanceState);
    }

    public interface StopCallback {
        void onStop();
    }
}
