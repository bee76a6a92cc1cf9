/*
 * Opens the audio picker from the video player. On action it starts AudioChooseActivity for a
 * result under request code 12, and the result comes back through the player activity's
 * onActivityResult.
 */
package app.video.player;

import android.content.Intent;

import app.core.action.ActionListener;

import com.zalrelin.screen.video.AudioChooseActivity;
import com.zalrelin.screen.video.VideoPlayActivity;

public final class AudioChooseLauncher implements ActionListener {
    public final VideoPlayActivity activity;

    public AudioChooseLauncher(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onAction() {
        this.activity.startActivityForResult(new Intent(this.activity, AudioChooseActivity.class), 12);
    }
}
