// Replacement for FFmpegKit 4.5 (com.arthenica.ffmpegkit) that runs Debian's ffmpeg/ffprobe programs.
package com.arthenica.ffmpegkit;

/** Runs an FFmpegSession, then hands it to its execute callback. */
public class AsyncFFmpegExecuteTask implements Runnable {
    private final FFmpegSession session;

    public AsyncFFmpegExecuteTask(FFmpegSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        FFmpegKitConfig.ffmpegExecute(session);
        if (session.executeCallback != null) {
            session.executeCallback.apply(session);
        }
    }
}
