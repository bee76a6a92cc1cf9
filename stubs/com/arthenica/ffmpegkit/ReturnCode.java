// Replacement for FFmpegKit 4.5 (com.arthenica.ffmpegkit) that runs Debian's ffmpeg/ffprobe programs.
package com.arthenica.ffmpegkit;

/** The exit code of the ffmpeg/ffprobe process; 0 is success. */
public class ReturnCode {
    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    public static boolean isSuccess(ReturnCode returnCode) { return returnCode != null && returnCode.value == 0; }
}
