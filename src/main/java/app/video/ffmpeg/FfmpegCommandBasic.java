/*
 * Builds an ffmpeg command line from an input path, an optional size, bitrate and frame rate, and
 * an output path. It logs the string before returning it.
 */
package app.video.ffmpeg;

import android.text.TextUtils;
import android.util.Log;

/**
 * 实现如何生成ffmpeg命令，这里是一个基础的命令
 */
public final class FfmpegCommandBasic implements CommandBuilder{

    @Override
    public String buildCommand(
            String input,
            String output,
            String tranform,
            String resolveing,
            String bitrate,
            String framerate) {

        // Order: ffmpeg, input, then optional size, bitrate and rate, then output last.
        CommandArgs cmd = new CommandArgs();
        //先加上ffmpeg指令
        cmd.add("ffmpeg");

        //-i表示后面是输入文件
        cmd.add("-i");
        cmd.add(input);
        //-s用于表示分辨率
        if (!TextUtils.isEmpty(resolveing)) {
            // The option and its value go in as one entry, so CommandArgs leaves it unquoted and a
            // value such as 720x1280 splits off again as its own word.
            cmd.add("-s " + resolveing);
        }
        //-b用于表示码率
        if (!TextUtils.isEmpty(bitrate)) {
            cmd.add("-b " + bitrate);
        }
        //-r用于表示帧率
        if (!TextUtils.isEmpty(framerate)) {
            cmd.add("-r " + framerate);
        }

        // Output Path
        cmd.add(output);

        Log.d("TAG23", cmd.toString());
        return cmd.toString();
    }


}
