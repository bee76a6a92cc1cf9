/*
 * Builds an ffmpeg command that applies the transpose filter with the value in arg1 to the input
 * video, and logs the command before returning it.
 */
package app.video.ffmpeg.tasks;

import android.text.TextUtils;
import android.util.Log;

import app.video.ffmpeg.CommandArgs;

public final class VideoRotateTask implements VideoTask {
    @Override
    public String getName() {
        return "视频旋转";
    }

    @Override
    public int isShow() {
        return 4;
    }

    @Override
    public String buildCommand(String input, String output, String arg1, String arg2) {
        // arg1 is the base angle for the transpose filter
        CommandArgs commandArgs = new CommandArgs();
        commandArgs.add("ffmpeg");
        commandArgs.add("-i");
        commandArgs.add(input);
        // A null or empty arg1 leaves out the -vf filter, so the command only writes input to
        // output.
        if (!TextUtils.isEmpty(arg1)) {
            commandArgs.add("-vf");
            commandArgs.add("transpose=" + arg1);
        }
        commandArgs.add(output);
        Log.d("TAG23", commandArgs.toString());
        return commandArgs.toString();
    }
}
