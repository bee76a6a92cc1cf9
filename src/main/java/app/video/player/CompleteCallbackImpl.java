package app.video.player;

import com.arthenica.ffmpegkit.ExecuteCallback;
import com.arthenica.ffmpegkit.Session;

/**
 * Completion hook that reports success with result code 1 and the output path.
 */
public final class CompleteCallbackImpl implements ExecuteCallback {
    public final ConvertListener listener;
    public final String path;

    @Override
    public void apply(Session result) {
        ConvertListener convertListener = this.listener;
        if (convertListener != null) {
            // Success is reported whatever the result holds.
            convertListener.onFinished(1, true, this.path);
        }
    }

    public CompleteCallbackImpl(ConvertListener convertListener, String path) {
        this.listener = convertListener;
        this.path = path;
    }
}
