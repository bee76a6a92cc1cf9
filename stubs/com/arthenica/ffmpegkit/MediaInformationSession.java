// Replacement for FFmpegKit 4.5 (com.arthenica.ffmpegkit) that runs Debian's ffmpeg/ffprobe programs.
package com.arthenica.ffmpegkit;

/** An ffprobe run whose JSON output becomes a MediaInformation. */
public class MediaInformationSession extends Session {
    private MediaInformation mediaInformation;

    public MediaInformationSession(String[] arguments) {
        super(arguments);
    }

    public MediaInformation getMediaInformation() { return mediaInformation; }
    public void setMediaInformation(MediaInformation mediaInformation) { this.mediaInformation = mediaInformation; }
}
