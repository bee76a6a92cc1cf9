/*
 * ffmpeg log callback that discards every log message.
 */
package app.video.player;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;

public final class NoOpListener implements LogCallback {
    @Override
    public void apply(Log logMessage) {
    }
}
