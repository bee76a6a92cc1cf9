/*
 * Timer task that copies the player's current playback position into its seek bar. It skips the
 * update while the tracking flag set by the seek bar listener is on, so the timer does not move
 * the thumb during a drag.
 */
package app.ui;

import android.media.MediaPlayer;

import com.zalrelin.screen.widget.HappyVideoPlayer;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask {
    public final HappyVideoPlayer player;

    public ProgressTimerTask(HappyVideoPlayer player) {
        this.player = player;
    }

    public void run() {
        if (!this.player.tracking) {
            Number currentPosition;
            // The player's own lock keeps release() from running between the check and the read.
            synchronized (this.player) {
                MediaPlayer mediaPlayer = this.player.getMediaPlayer();
                if (mediaPlayer != null) {
                    currentPosition = mediaPlayer.getCurrentPosition();
                } else {
                    currentPosition = null;
                }
            }
            if (currentPosition != null) {
                // The position is in milliseconds, so the bar's range must use the same unit.
                this.player.seekBar.setProgress(currentPosition.intValue());
            }
        }
    }
}
