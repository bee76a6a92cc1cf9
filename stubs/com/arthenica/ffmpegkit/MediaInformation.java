// Replacement for FFmpegKit 4.5 (com.arthenica.ffmpegkit) that runs Debian's ffmpeg/ffprobe programs.
package com.arthenica.ffmpegkit;

import java.util.List;
import org.json.JSONObject;

/** ffprobe's JSON (-show_format -show_streams) for one file. */
public class MediaInformation {
    private final JSONObject allProperties;

    /**
     * The streams are dropped here, unlike FFmpegKit, whose class keeps them for getStreams.
     */
    public MediaInformation(JSONObject allProperties, List<StreamInformation> streams) {
        this.allProperties = allProperties;
    }

    public JSONObject getAllProperties() { return allProperties; }
}
