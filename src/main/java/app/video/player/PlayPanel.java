package app.video.player;

import android.content.Context;
import android.view.View;

import app.ui.BaseDialog;

import com.zalrelin.screen.video.VideoPlayActivity;

import m.s.c.s;

/**
 * Dialog tied to the player activity and the view that opened it.
 */
public final class PlayPanel extends BaseDialog {
    public final VideoPlayActivity activity;
    public final View view;

    /**
     * The ref argument is accepted but not kept.
     */
    public PlayPanel(VideoPlayActivity videoPlayActivity, View view, s ref, Context context, Boolean bool) {
        super(context, bool);
        this.activity = videoPlayActivity;
        this.view = view;
    }
}
