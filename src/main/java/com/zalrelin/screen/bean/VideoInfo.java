/*
 * Holds probed properties of a video and formats them as a short readable summary.
 */
package com.zalrelin.screen.bean;

public class VideoInfo {
    public int width;
    public int height;
    public long duration;
    public int fps;
    public int bitrate;
    public String videoCodec;
    public int rotation;

    @Override
    public String toString() {
        // Integer division drops the remainder, so a duration of 90500 shows as 90 and a bitrate
        // of 128500 shows as 128.
        return String.format("视频分辨率=%1s*%2s,时长=%3s秒\n码率=%4skbps,帧率=%5sfps,\n编码格式=%6s",
                width + "",
                height + "",
                duration / 1000 + "",
                bitrate / 1000 + "",
                fps + "",
                videoCodec + ""
                );
    }

}
