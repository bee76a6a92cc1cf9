// Replacement for FFmpegKit 4.5 (com.arthenica.ffmpegkit) that runs Debian's ffmpeg/ffprobe programs.
package com.arthenica.ffmpegkit;

import java.util.List;
import org.json.JSONObject;

/** ffprobe's JSON (-show_format -show_streams) for one file. */
public class MediaInformation {
    private final JSONObject allProperties;
    private final List<StreamInformation> streams;

    public MediaInformation(JSONObject allProperties, List<StreamInformation> streams) {
        this.allProperties = allProperties;
        this.streams = streams;
    }

    public JSONObject getAllProperties() { return allProperties; }
    public List<StreamInformation> getStreams() { return streams; }
}
