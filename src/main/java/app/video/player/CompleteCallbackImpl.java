/*
 * Passes ffmpeg session completion on to a ConvertListener, along with the output path given at
 * construction.
 */
package app.video.player;

import com.arthenica.ffmpegkit.ExecuteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Session;

/**
 * Completion hook that reports the output path with result code 1 when ffmpeg succeeded, 0 when it
 * failed.
 */
public final class CompleteCallbackImpl implements ExecuteCallback {
    public final ConvertListener listener;
    public final String path;

    @Override
    public void apply(Session result) {
        ConvertListener convertListener = this.listener;
        // With no listener, the finished session is ignored.
        if (convertListener != null) {
            boolean success = ReturnCode.isSuccess(result.getReturnCode());
            // The path goes in the message argument, and resultCode and isSuccess carry the same
            // outcome in two forms.
            convertListener.onFinished(success ? 1 : 0, success, this.path);
        }
    }

    public CompleteCallbackImpl(ConvertListener convertListener, String path) {
        this.listener = convertListener;
        this.path = path;
    }
}
