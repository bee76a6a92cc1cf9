package app.video.ffmpeg.tasks;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import app.video.ffmpeg.CommandArgs;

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
        // arg1 is the cut audio, arg2 holds "tempo pitch": the tempo change in percent and the
        // pitch change in semitones
        List<String> parts = Arrays.asList(arg2.split(" ", -1));
        float tempo = 1 + Float.parseFloat(parts.get(0)) / 100;
        double pitch = Math.pow(2, Float.parseFloat(parts.get(1)) / 12);
        CommandArgs commandArgs = new CommandArgs();
        commandArgs.add("ffmpeg");
        commandArgs.add("-i");
        commandArgs.add(input);
        commandArgs.add("-i");
        commandArgs.add(arg1);
        // The video is kept as it is and the cut audio takes the place of its sound.
        commandArgs.add("-map 0:v -map 1:a -vcodec copy");
        // Played at a rate raised by the pitch ratio, the sound is higher and faster; resampled
        // back, atempo then gives it the wanted speed.
        commandArgs.add("-af");
        commandArgs.add("aresample=44100,asetrate=" + Math.round(44100 * pitch) + ",aresample=44100,atempo=" + tempo / pitch);
        commandArgs.add(output);
        Log.d("TAG23", commandArgs.toString());
        return commandArgs.toString();
    }
}
