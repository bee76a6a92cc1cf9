package app.video.ffmpeg;

import java.util.ArrayList;

/*
    自定义的命令参数列表，toString 时以空格连接各参数
 */
public class CommandArgs extends ArrayList<String> {

    @Override
    public String toString() {
        // Joins with single spaces and no quoting, so a path that contains spaces splits into
        // several arguments.
        StringBuilder cmd = new StringBuilder();
        boolean isFirst = true;
        for (String str : this) {
            if (isFirst) {
                isFirst = false;
            } else {
                cmd.append(" ");
            }
            cmd.append(str);
        }
        return cmd.toString();
    }
}
