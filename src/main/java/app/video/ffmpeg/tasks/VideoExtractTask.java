/*
 * A task named for video extraction that ignores arg1 and arg2 and returns the shared builder's
 * copy command for input and output.
 */
package app.video.ffmpeg.tasks;

import app.core.FfmpegCommandBuilder;

public final class VideoExtractTask implements VideoTask {
    @Override
    public String getName() {
        return "视频提取";
    }

    @Override
    public int isShow() {
        return 0;
    }

    @Override
    public String buildCommand(String input, String output, String arg1, String arg2) {
        return FfmpegCommandBuilder.buildCopyCommand(input, output);
    }
}
