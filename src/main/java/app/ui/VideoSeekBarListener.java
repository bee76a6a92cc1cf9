package app.ui;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.zalrelin.screen.widget.HappyVideoPlayer;

import app.video2.TimeFormatter;

public final class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final HappyVideoPlayer player;

    public VideoSeekBarListener(HappyVideoPlayer player) {
        this.player = player;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MediaPlayer mediaPlayer = this.player.getMediaPlayer();
        // Duration and position are in milliseconds and are divided down to whole seconds. A
        // released player (null after a playback error) leaves the labels as they are.
        if (mediaPlayer == null) {
            return;
        }
        int totalTime = mediaPlayer.getDuration() / 1000;
        MediaPlayer mediaPlayer2 = this.player.getMediaPlayer();
        int leftTime = mediaPlayer2.getCurrentPosition() / 1000;
        this.player.endTime.setText(TimeFormatter.formatTime(totalTime));
        this.player.startTime.setText(TimeFormatter.formatTime(leftTime));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops ProgressTimerTask from overwriting the progress while dragging.
        this.player.tracking = true;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        HappyVideoPlayer happyVideoPlayer = this.player;
        happyVideoPlayer.tracking = false;
        MediaPlayer mediaPlayer = happyVideoPlayer.getMediaPlayer();
        if (mediaPlayer != null) {
            // Seek progress is in milliseconds because the timer fills it from
            // getCurrentPosition().
            mediaPlayer.seekTo(this.player.seekBar.getProgress());
        }
        MediaPlayer mediaPlayer2 = this.player.getMediaPlayer();
        // The player is read again; a released one leaves the label as it is. The position goes
        // to the start label, as in onProgressChanged; the end label keeps the duration.
        if (mediaPlayer2 != null) {
            this.player.startTime.setText(TimeFormatter.formatTime(mediaPlayer2.getCurrentPosition() / 1000));
        }
    }
}
