/*
 * Carries the string settings for one merge of a selected video and music source into an output,
 * plus optional time, extra-argument, title and copy-command strings.
 */
package app.recording.params;

public final class MergeParams {
    public String copyCommand;
    public String extraMusicArgs;
    public String extraVideoArgs;
    public String musicTitle;
    public String output;

    public String selectMusic;
    public String selectVideo;
    public String timeArgs;
    public String videoTitle;

    /**
     * The two extra-argument strings start empty, not null; copyCommand, musicTitle and videoTitle
     * stay null until assigned.
     */
    public MergeParams(String selectVideo, String selectMusic, String output, String timeArgs) {
        this.extraVideoArgs = "";
        this.extraMusicArgs = "";
        this.selectVideo = selectVideo;
        this.selectMusic = selectMusic;
        this.output = output;
        this.timeArgs = timeArgs;
    }
}
