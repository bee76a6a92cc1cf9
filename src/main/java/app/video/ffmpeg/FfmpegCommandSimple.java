/*
 * Builds the ffmpeg command string in the same order as the basic builder, without logging it.
 */
package app.video.ffmpeg;

import android.text.TextUtils;

/**
 * 最简单的输出字符串的命令
 */
public final class FfmpegCommandSimple implements CommandBuilder{

    @Override
    public String buildCommand(String input, String output, String tranform, String resolveing, String bitrate, String framerate) {

        CommandArgs cmd = new CommandArgs();


        cmd.add("ffmpeg");
        cmd.add("-i");
        // CommandArgs quotes the input and output paths because they do not start with a dash, so
        // a path with spaces stays one argument.
        cmd.add(input);
        // Resolution
        if (!TextUtils.isEmpty(resolveing)) {
            cmd.add("-s " + resolveing);
        }
        // Bitrate
        if (!TextUtils.isEmpty(bitrate)) {
            cmd.add("-b " + bitrate);
        }
        // Frame rate
        if (!TextUtils.isEmpty(framerate)) {
            cmd.add("-r " + framerate);
        }
        // Output Path
        cmd.add(output);


        return cmd.toString();
    }
}
