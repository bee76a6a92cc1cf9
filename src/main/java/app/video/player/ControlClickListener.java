/*
 * Click handler that forwards each click, with the clicked view, to the static
 * VideoPlayActivity.onSaveClick for the activity it was built with.
 */
package app.video.player;

import android.view.View;

import com.zalrelin.screen.video.VideoPlayActivity;

public final class ControlClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public ControlClickListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayActivity.onSaveClick(this.activity, view);
    }
}
