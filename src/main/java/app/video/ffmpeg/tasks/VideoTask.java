/*
 * Each task supplies a name, an isShow number and a built command string.
 */
package app.video.ffmpeg.tasks;

public interface VideoTask {
    String buildCommand(String input, String output, String arg1, String arg2);

    String getName();

    int isShow();
}
