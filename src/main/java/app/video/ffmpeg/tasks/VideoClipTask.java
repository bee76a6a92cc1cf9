/*
 * Builds an ffmpeg command that cuts the input between the times in arg1 and arg2 and writes the
 * result, logging the command before returning it.
 */
package app.video.ffmpeg.tasks;

import android.util.Log;

import app.video.ffmpeg.CommandArgs;

public final class VideoClipTask implements VideoTask {
    @Override
    public String getName() {
        return "剪辑视频";
    }

    @Override
    public int isShow() {
        return 2;
    }

    @Override
    public String buildCommand(String input, String output, String arg1, String arg2) {
        // arg1 is the start time, arg2 the end position
        CommandArgs commandArgs = new CommandArgs();
        commandArgs.add("ffmpeg");
        commandArgs.add("-i");
        commandArgs.add(input);
        commandArgs.add("-ss");
        commandArgs.add(arg1);
        commandArgs.add("-to");
        commandArgs.add(arg2);
        // Streams are copied, not re-encoded, and the flag and its value go in as one added
        // string.
        commandArgs.add("-codec copy");
        commandArgs.add(output);
        Log.d("TAG23", commandArgs.toString());
        return commandArgs.toString();
    }
}
