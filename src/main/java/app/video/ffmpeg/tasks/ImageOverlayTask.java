/*
 * Builds an ffmpeg command that scales the picture in arg1 and lays it over the input video, with
 * position and size read from the space-separated arg2.
 */
package app.video.ffmpeg.tasks;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import app.video.ffmpeg.CommandArgs;

public final class ImageOverlayTask implements VideoTask {
    @Override
    public String getName() {
        return "视频加图片";
    }

    @Override
    public int isShow() {
        return 8;
    }

    @Override
    public String buildCommand(String input, String output, String arg1, String arg2) {
        // arg1 is the picture, arg2 holds "layX layY scaleX scaleY"
        List<String> parts = Arrays.asList(arg2.split(" ", -1));
        // The split keeps trailing empty fields, so "10 20 100" yields only three parts and the
        // get(3) below throws IndexOutOfBoundsException.
        String layX = parts.get(0);
        String layY = parts.get(1);
        String scaleX = parts.get(2);
        String scaleY = parts.get(3);
        CommandArgs commandArgs = new CommandArgs();
        commandArgs.add("ffmpeg");
        commandArgs.add("-i");
        commandArgs.add(input);
        commandArgs.add("-i");
        commandArgs.add(arg1);
        commandArgs.add("-filter_complex");
        StringBuilder sb = new StringBuilder();
        // With arg2 "10 20 100 50", the filter reads
        // [1:v]scale=100:50[img1];[0:v][img1]overlay=10:20, so the second input is scaled before
        // it is placed on the first.
        sb.append("[1:v]scale=");
        sb.append(scaleX);
        sb.append(":");
        sb.append(scaleY);
        sb.append("[img1];[0:v][img1]");
        sb.append("overlay=");
        sb.append(layX);
        sb.append(":");
        sb.append(layY);
        commandArgs.add(sb.toString());
        commandArgs.add(output);
        Log.d("TAG23", commandArgs.toString());
        return commandArgs.toString();
    }
}
