/*
 * Builds the same ffmpeg command as the basic builder but adds -y right after the input, so ffmpeg
 * replaces an existing output file without asking.
 */
package app.video.ffmpeg;

import android.text.TextUtils;
import android.util.Log;

/**
 * 当文件已经生成时，不会提示是否覆盖，直接覆盖
 */
public final class FfmpegCommandOverwrite implements CommandBuilder{

    @Override
    public String buildCommand(String input, String output, String tranform, String resolveing, String bitrate, String framerate) {

        CommandArgs cmd = new CommandArgs();
        //先加上ffmpeg指令
        cmd.add("ffmpeg");
        // Input
        cmd.add("-i");
        cmd.add(input);

        cmd.add("-y");

        // Resolution
        if (!TextUtils.isEmpty(resolveing)) {
            // Each optional setting is skipped when it is null or empty; with only a bitrate of 1M
            // the entries are ffmpeg -i input -y -b 1M output.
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

        Log.d("TAG23", cmd.toString());
        return cmd.toString();
    }
}
