// Replacement for FFmpegKit 4.5 (com.arthenica.ffmpegkit) that runs Debian's ffmpeg/ffprobe programs.
package com.arthenica.ffmpegkit;

/** Progress read from one "time=" line of ffmpeg's output: time in milliseconds, size in bytes. */
public class Statistics {
    private final long sessionId;
    private final int time;
    private final long size;

    public Statistics(long sessionId, int time, long size) {
        this.sessionId = sessionId;
        this.time = time;
        this.size = size;
    }

    public long getSessionId() { return sessionId; }
    public int getTime() { return time; }
    public long getSize() { return size; }
}
