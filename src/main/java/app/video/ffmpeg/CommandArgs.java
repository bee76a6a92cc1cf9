package app.video.ffmpeg;

import java.util.ArrayList;

/*
    自定义的命令参数列表，toString 时以空格连接各参数
 */
public class CommandArgs extends ArrayList<String> {

    @Override
    public String toString() {
        // Joins with single spaces. Each entry that is not an option is quoted, so a path that
        // contains spaces stays one argument when FFmpegKitConfig.parseArguments reads it back; an
        // option entry such as "-acodec copy" still splits into its words.
        StringBuilder cmd = new StringBuilder();
        boolean isFirst = true;
        for (String str : this) {
            if (isFirst) {
                isFirst = false;
            } else {
                cmd.append(" ");
            }
            cmd.append(str.startsWith("-") ? str : "\"" + str + "\"");
        }
        return cmd.toString();
    }
}
