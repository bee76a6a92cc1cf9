// Replacement for FFmpegKit 4.5 (com.arthenica.ffmpegkit) that runs Debian's ffmpeg/ffprobe programs.
package com.arthenica.ffmpegkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** An ffmpeg run; its output lines go to the log callback, its "time=" progress to the statistics callback. */
public class FFmpegSession extends Session {
    /**
     * Unlike FFmpegKit's native statistics reports, statistics here come only from parsing output
     * lines: "time=00:01:02.50" gives 62500 ms, "size=512kB" gives 524288 bytes, and a missing
     * size gives 0.
     */
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)\\s*[kK]i?B");
    final ExecuteCallback executeCallback;
    final LogCallback logCallback;
    final StatisticsCallback statisticsCallback;

    public FFmpegSession(String[] arguments) {
        this(arguments, null, null, null);
    }

    public FFmpegSession(String[] arguments, ExecuteCallback executeCallback, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        super(arguments);
        this.executeCallback = executeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    @Override
    void addLog(String line) {
        super.addLog(line);
        if (logCallback != null) {
            logCallback.apply(new Log(getSessionId(), line));
        }
        Matcher time = TIME.matcher(line);
        if (statisticsCallback != null && time.find()) {
            Matcher size = SIZE.matcher(line);
            int millis = (int) Math.round(((Long.parseLong(time.group(1)) * 60 + Long.parseLong(time.group(2))) * 60 + Double.parseDouble(time.group(3))) * 1000);
            statisticsCallback.apply(new Statistics(getSessionId(), millis, size.find() ? Long.parseLong(size.group(1)) * 1024 : 0));
        }
    }
}
