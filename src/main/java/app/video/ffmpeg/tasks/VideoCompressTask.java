package app.video.ffmpeg.tasks;

import android.util.Log;

import app.video.ffmpeg.CommandArgs;

public final class VideoCompressTask implements VideoTask {
    @Override
    public String getName() {
        return "视频压缩转换";
    }

    @Override
    public int isShow() {
        return 5;
    }

    @Override
    public String buildCommand(String input, String output, String arg1, String arg2) {
        CommandArgs commandArgs = new CommandArgs();
        commandArgs.add("ffmpeg");
        // The size limit in arg1 goes to -fs, which caps the output file size.
        commandArgs.add("-i");
        commandArgs.add(input);
        commandArgs.add("-fs");
        commandArgs.add(arg1);
        commandArgs.add(output);
        Log.d("TAG23", commandArgs.toString());
        String command = commandArgs.toString();
        return command;
    }
}
