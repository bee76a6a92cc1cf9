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
        // The size in arg1 ("55.75KB", as the panel shows it) spread over the length in arg2 (ms)
        // gives the video bitrate, so the whole video is re-encoded to about that size.
        commandArgs.add("-i");
        commandArgs.add(input);
        commandArgs.add("-b:v");
        commandArgs.add(String.valueOf(toBytes(arg1) * 8000 / Long.parseLong(arg2)));
        commandArgs.add(output);
        Log.d("TAG23", commandArgs.toString());
        return commandArgs.toString();
    }

    /** A size as the panel shows it, 1024-based: "1.50KB" gives 1536. */
    private static long toBytes(String size) {
        String unit = size.replaceAll("[0-9.]", "");
        double number = Double.parseDouble(size.substring(0, size.length() - unit.length()));
        return (long) (number * Math.pow(1024, "BKMG".indexOf(unit.charAt(0))));
    }
}
