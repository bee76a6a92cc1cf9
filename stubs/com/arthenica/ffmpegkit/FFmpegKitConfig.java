// Replacement for FFmpegKit 4.5 (com.arthenica.ffmpegkit) that runs Debian's ffmpeg/ffprobe programs.
package com.arthenica.ffmpegkit;

import com.arthenica.smartexception.java.Exceptions;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Session list, async executor and the runs themselves: one ffmpeg/ffprobe process per session, with the
 * session's arguments as given (without the program name); stdout and stderr are read line by line into the
 * session, and the exit code is the return code.
 */
public class FFmpegKitConfig {
    public static final ExecutorService asyncExecutorService = Executors.newFixedThreadPool(10);
    /**
     * Every added session stays here for good, unlike FFmpegKit, whose history keeps only a set
     * number and drops the oldest.
     */
    private static final List<Session> sessions = Collections.synchronizedList(new ArrayList<>());

    public static void addSession(Session session) {
        sessions.add(session);
    }

    public static List<Session> getSessions() {
        return new ArrayList<>(sessions);
    }

    /** Runs the session's ffmpeg command on the calling thread; FAILED if the process cannot be run. */
    public static void ffmpegExecute(FFmpegSession session) {
        session.setState(SessionState.RUNNING);
        session.setStartTime(new Date());
        try {
            session.setReturnCode(new ReturnCode(run("ffmpeg", session, session.getArguments())));
            session.setState(SessionState.COMPLETED);
        } catch (Exception e) {
            session.setFailStackTrace(Exceptions.getStackTraceString(e));
            session.setState(SessionState.FAILED);
        }
        session.setEndTime(new Date());
    }

    /** Runs ffprobe; its output goes to the logs of the added session with this id. */
    public static int nativeFFprobeExecute(long sessionId, String[] arguments) throws Exception {
        Session target = null;
        for (Session session : getSessions()) {
            if (session.getSessionId() == sessionId) {
                target = session;
            }
        }
        return run("ffprobe", target, arguments);
    }

    /** Splits a command line at spaces; text in double or single quotes is one argument, without the quotes. */
    public static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder argument = null;
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote == 0 && c == ' ') {
                if (argument != null) {
                    arguments.add(argument.toString());
                }
                argument = null;
                continue;
            }
            if (argument == null) {
                argument = new StringBuilder();
            }
            if (quote == 0 && (c == '"' || c == '\'')) {
                quote = c;
            } else if (c == quote) {
                quote = 0;
            } else {
                argument.append(c);
            }
        }
        if (argument != null) {
            arguments.add(argument.toString());
        }
        return arguments.toArray(new String[0]);
    }

    /** Output lines are stored before the process's exit is seen, so none is left in transmit. */
    public static int messagesInTransmit(long sessionId) {
        return 0;
    }

    private static int run(String program, Session session, String[] arguments) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(arguments));
        command.add(0, program);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getOutputStream().close();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line; (line = reader.readLine()) != null; ) {
            if (session != null) {
                session.addLog(line);
            }
        }
        return process.waitFor();
    }
}
