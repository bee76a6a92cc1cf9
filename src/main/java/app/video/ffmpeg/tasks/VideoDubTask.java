/*
 * Builds an ffmpeg command with two inputs, cutting the written output to the start time and
 * duration read from the space-separated arg2.
 */
package app.video.ffmpeg.tasks;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import app.video.ffmpeg.CommandArgs;

public final class VideoDubTask implements VideoTask {
    @Override
    public String getName() {
        return "视频配乐";
    }

    @Override
    public int isShow() {
        return 9;
    }

    @Override
    public String buildCommand(String input, String input2, String output, String arg2) {
        // arg2 holds "startTime lastDuration"
        List<String> parts = Arrays.asList(arg2.split(" ", -1));
        // Because -ss and -t come after both inputs, they apply to the output, which starts at
        // startTime and runs for lastDuration.
        String startTime = parts.get(0);
        String lastDuration = parts.get(1);
        CommandArgs commandArgs = new CommandArgs();
        commandArgs.add("ffmpeg");
        commandArgs.add("-i");
        commandArgs.add(input);
        commandArgs.add("-i");
        commandArgs.add(input2);
        commandArgs.add("-ss");
        commandArgs.add(startTime);
        commandArgs.add("-t");
        commandArgs.add(lastDuration);
        commandArgs.add(output);
        Log.d("TAG23", commandArgs.toString());
        return commandArgs.toString();
    }
}
