// Replacement for FFmpegKit 4.5 (com.arthenica.ffmpegkit) that runs Debian's ffmpeg/ffprobe programs.
package com.arthenica.ffmpegkit;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/** One ffmpeg or ffprobe run: its arguments, state, times, return code and output lines. */
public abstract class Session {
    private static final AtomicLong sessionIdGenerator = new AtomicLong(1);
    private final long sessionId = sessionIdGenerator.getAndIncrement();
    private final String[] arguments;
    private final StringBuilder logs = new StringBuilder();
    private final Date createTime = new Date();
    private SessionState state = SessionState.CREATED;
    private Date startTime;
    private Date endTime;
    private ReturnCode returnCode;
    private String failStackTrace;

    protected Session(String[] arguments) {
        this.arguments = arguments;
    }

    public long getSessionId() { return sessionId; }
    public String[] getArguments() { return arguments; }
    public SessionState getState() { return state; }
    public void setState(SessionState state) { this.state = state; }
    public Date getCreateTime() { return createTime; }
    public Date getStartTime() { return startTime; }
    public void setStartTime(Date startTime) { this.startTime = startTime; }
    public Date getEndTime() { return endTime; }
    public void setEndTime(Date endTime) { this.endTime = endTime; }
    public ReturnCode getReturnCode() { return returnCode; }
    public void setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; }
    public String getFailStackTrace() { return failStackTrace; }
    public void setFailStackTrace(String failStackTrace) { this.failStackTrace = failStackTrace; }

    /** Output lines are stored as the process writes them, so none is ever still in transmit. */
    public void waitForAsynchronousMessagesInTransmit(int timeout) {
    }

    public synchronized String getLogsAsString() { return logs.toString(); }

    synchronized void addLog(String line) { logs.append(line).append('\n'); }
}
