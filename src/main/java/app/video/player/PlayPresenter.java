/*
 * Debounced click listener that only keeps a reference to the player activity and adds no behavior
 * of its own.
 */
package app.video.player;

import app.video.click.DebouncedClickListener;

import com.zalrelin.screen.video.VideoPlayActivity;

public final class PlayPresenter extends DebouncedClickListener {
    public final VideoPlayActivity activity;

    public PlayPresenter(VideoPlayActivity videoPlayActivity) {
        super();
        this.activity = videoPlayActivity;
    }
}
