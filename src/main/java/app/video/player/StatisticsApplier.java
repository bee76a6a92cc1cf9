package app.video.player;

import android.util.Log;

import com.zalrelin.screen.video.VideoPlayActivity;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import m.s.c.v;
import m.x.e;

/**
 * Turns conversion statistics into a percentage input for the activity.
 */
public final class StatisticsApplier implements StatisticsCallback {
    public final VideoPlayActivity activity;
    public final v sizeHolder;
    public final ConvertListener callback;
    public final String destination;

    @Override
    public void apply(Statistics statistics) {
        int progress;
        int duration;
        Log.d("VideoPlay", "apply executed" + statistics.getTime() + " duration" + ((String) this.sizeHolder.a) + "size " + statistics.getSize());
        // Without a known duration string, the activity's videoLength is parsed as is; it must be
        // a plain integer.
        if (((String) this.sizeHolder.a) == null) {
            // Multiplied by 100 so dividing by the duration yields a percentage.
            progress = statistics.getTime() * 100;
            VideoPlayActivity videoPlayActivity = this.activity;
            String videoLength = videoPlayActivity.videoLength;
            duration = Integer.parseInt(videoLength);
        } else {
            // A duration given in seconds, such as "12.7", is cut to "12" and then scaled to 12000
            // ms.
            boolean hasFraction = e.a((CharSequence) ((String) this.sizeHolder.a), (CharSequence) ".", false, 2);
            if (hasFraction) {
                // Drop the fractional part before parsing
                String current = (String) this.sizeHolder.a;
                int dotIndex = e.a((CharSequence) current, ".", 0, false, 6);
                v holder = this.sizeHolder;
                String substring = ((String) holder.a).substring(0, dotIndex);
                // The trimmed value is written back to the holder, so later calls skip the
                // trimming.
                holder.a = substring;
            }
            progress = statistics.getTime() * 100;
            String whole = (String) this.sizeHolder.a;
            duration = Integer.parseInt(whole) * 1000;
        }
        this.activity.reportProgress(progress, duration, this.callback, statistics, this.destination);
    }

    public StatisticsApplier(VideoPlayActivity videoPlayActivity, v holder, ConvertListener convertListener, String destination) {
        this.activity = videoPlayActivity;
        this.sizeHolder = holder;
        this.callback = convertListener;
        this.destination = destination;
    }
}
