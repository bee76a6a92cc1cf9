/*
 * Builds a format conversion command from four options read out of a JSON array in arg1, with the
 * command builder chosen by the output file's extension.
 */
package app.video.ffmpeg.tasks;

import app.core.FfmpegCommandBuilder;
import app.video.ffmpeg.FfmpegCommandBasic;
import app.video.ffmpeg.FfmpegCommandOverwrite;
import app.video.ffmpeg.FfmpegCommandSimple;
import com.google.gson.Gson;

public final class FormatConvertTask implements VideoTask {
    @Override
    public String getName() {
        return "视频格式转换";
    }

    @Override
    public int isShow() {
        return 1;
    }

    @Override
    public String buildCommand(String input, String output, String arg1, String arg2) {
        // arg1 is a JSON array of four conversion options
        String[] options = new Gson().fromJson(arg1, String[].class);
        // An array with fewer than four elements makes one of these reads throw
        // ArrayIndexOutOfBoundsException.
        String option1 = options[0];
        String option2 = options[1];
        String option3 = options[2];
        String option4 = options[3];
        // Takes the text after the last dot, so "out.mkv" gives "mkv"; with no dot, lastIndexOf
        // returns -1 and the whole name is taken.
        String extension = output.substring(output.lastIndexOf(".") + 1);
        // mkv and wmv go to the overwrite builder, gif to the basic one, mpg to the simple one,
        // and every other extension to the core builder.
        return (("mkv".equals(extension) || "wmv".equals(extension)) ? new FfmpegCommandOverwrite() : "gif".equals(extension) ? new FfmpegCommandBasic() : "mpg".equals(extension) ? new FfmpegCommandSimple() : new FfmpegCommandBuilder())
                .buildCommand(input, output, option1, option2, option3, option4);
    }
}
