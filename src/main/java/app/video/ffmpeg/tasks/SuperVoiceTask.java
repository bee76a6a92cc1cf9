package app.video.ffmpeg.tasks;

public final class SuperVoiceTask implements VideoTask {
    @Override
    public String getName() {
        return "超级变声";
    }

    @Override
    public int isShow() {
        return 10;
    }

    @Override
    public String buildCommand(String input, String output, String arg1, String arg2) {
        // Returns an empty string, so this task builds no command.
        return "";
    }
}
