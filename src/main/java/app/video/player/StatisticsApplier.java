/*
 * Turns each ffmpeg statistics update into a progress value and a duration, then passes them, with
 * the listener and output path, to the activity's reportProgress. The duration comes from
 * durationHolder, a Ref.ObjectRef shared with whoever built this callback, or from the activity's
 * videoLength when the holder is empty.
 */
package app.video.player;

import android.util.Log;

import com.zalrelin.screen.video.VideoPlayActivity;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class StatisticsApplier implements StatisticsCallback {
    public final VideoPlayActivity activity;
    public final Ref.ObjectRef<String> durationHolder;
    public final ConvertListener callback;
    public final String destination;

    @Override
    public void apply(Statistics statistics) {
        int progress;
        int duration;
        Log.d("VideoPlay", "apply executed" + statistics.getTime() + " duration" + this.durationHolder.element + "size " + statistics.getSize());
        // When the holder is null, videoLength is parsed without the 1000 scaling, so it must be
        // an integer string; any other text throws NumberFormatException.
        if (this.durationHolder.element == null) {
            progress = statistics.getTime() * 100;
            VideoPlayActivity videoPlayActivity = this.activity;
            String videoLength = videoPlayActivity.videoLength;
            duration = Integer.parseInt(videoLength);
        } else {
            boolean hasFraction = StringsKt.contains(this.durationHolder.element, ".", false);
            if (hasFraction) {
                // Drop the fractional part before parsing
                String current = this.durationHolder.element;
                int dotIndex = StringsKt.indexOf(current, ".", 0, false);
                Ref.ObjectRef<String> holder = this.durationHolder;
                String substring = holder.element.substring(0, dotIndex);
                // The truncated value is written back into the shared holder, so later updates and
                // any other reader see "12" for "12.5" and skip this step.
                holder.element = substring;
            }
            progress = statistics.getTime() * 100;
            String whole = this.durationHolder.element;
            // For example, a holder of "12.5" gives a duration of 12000, and a statistics time of
            // 3000 gives progress 300000.
            duration = Integer.parseInt(whole) * 1000;
        }
        this.activity.reportProgress(progress, duration, this.callback, statistics, this.destination);
    }

    public StatisticsApplier(VideoPlayActivity videoPlayActivity, Ref.ObjectRef<String> holder, ConvertListener convertListener, String destination) {
        this.activity = videoPlayActivity;
        this.durationHolder = holder;
        this.callback = convertListener;
        this.destination = destination;
    }
}
