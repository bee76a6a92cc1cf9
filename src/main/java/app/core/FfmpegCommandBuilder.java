/*
 * Assembles ffmpeg command lines as strings: a conversion with optional format, size, bitrate and
 * frame-rate options, a cut with optional start and end, and a video copy without audio. Each
 * method adds tokens to a CommandArgs in order and returns its toString().
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import app.video.ffmpeg.CommandArgs;
import app.video.ffmpeg.CommandBuilder;

import kotlin.text.StringsKt;

public final class FfmpegCommandBuilder implements CommandBuilder {
    @Override
    public String buildCommand(
                                String input,
                                String output,
                                String tranform,
                                String resolveing, String bitrate,
                                String framerate) {
        // Example: input a.mp4, tranform avi, the other three options empty and output b.avi give
        // the tokens ffmpeg, -y, -i, a.mp4, -f avi, -acodec copy, b.avi.
        CommandArgs cmd = new CommandArgs();
        cmd.add("ffmpeg");
        // -y lets ffmpeg overwrite an existing output file without asking.
        cmd.add("-y");
        cmd.add("-i");
        cmd.add(input);
        // ffmpeg -i input.mp4 -f avi -s 176x144 -b 250k -r 18  -acodec copy  output.avi
        if (!TextUtils.isEmpty(tranform)) {
            // TextUtils.isEmpty treats null and "" alike, so a null option is skipped. Flag and
            // value go in as one string.
            cmd.add("-f " + tranform);
        }
        if (!TextUtils.isEmpty(resolveing)) {
            cmd.add("-s " + resolveing);
        }
        if (!TextUtils.isEmpty(bitrate)) {
            cmd.add("-b " + bitrate);
        }
        if (!TextUtils.isEmpty(framerate)) {
            cmd.add("-r " + framerate);
        }
        // Audio is copied unchanged whatever options were set.
        cmd.add("-acodec copy");
        cmd.add(
                output
        );
        Log.d("TAG23", cmd.toString());
        return cmd.toString();
    }

    public static final String buildCutCommand(String input,
                                        String output,
                                        String start,
                                        String duration) {
        CommandArgs cmd = new CommandArgs();
        cmd.add("ffmpeg");
        cmd.add("-i");
        cmd.add(input);
        // Unlike buildCommand, start and duration must not be null, since length() is called on
        // them directly.
        if (start.length() != 0) {
            // ffmpeg reads -ss and -to as positions, so the value in duration marks where the cut
            // ends.
            cmd.add("-ss");
            cmd.add(start);
        }
        if (duration.length() != 0) {
            cmd.add("-to");
            cmd.add(duration);
        }
        // Case-sensitive search anywhere in the output path: "/sdcard/clip.aac" copies audio and
        // drops video (-vn), while "clip.AAC" does not match.
        if (StringsKt.indexOf(output, "aac", 0, false) != -1) {
            cmd.add("-acodec copy -vn");
        }
        cmd.add(output);
        Log.d("TAG23", cmd.toString());
        return cmd.toString();
    }

    public static final String buildCopyCommand(String input,
                                               String output) {
        CommandArgs cmd = new CommandArgs();
        cmd.add("ffmpeg");
        cmd.add("-i");
        cmd.add(input);
        // Keeps the video stream as is and drops audio; unlike buildCommand, no -y is added.
        cmd.add("-vcodec copy -an");
        cmd.add(output);
        return cmd.toString();
    }
}
