// Replacement for FFmpegKit 4.5 (com.arthenica.ffmpegkit) that runs Debian's ffmpeg/ffprobe programs.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

/** One entry of ffprobe's "streams" array. */
public class StreamInformation {
    /**
     * The properties are dropped, unlike FFmpegKit, whose class keeps them.
     */
    public StreamInformation(JSONObject allProperties) {
    }
}
