/*
 * A task named for audio extraction that passes all four arguments unchanged to the shared
 * builder's cut command and returns that string.
 */
package app.video.ffmpeg.tasks;

import app.core.FfmpegCommandBuilder;

public final class AudioExtractTask implements VideoTask {
    @Override
    public String getName() {
        return "音频提取";
    }

    @Override
    public int isShow() {
        return 6;
    }

    @Override
    public String buildCommand(String input, String output, String arg1, String arg2) {
        return FfmpegCommandBuilder.buildCutCommand(input, output, arg1, arg2);
    }
}
