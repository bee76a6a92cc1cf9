package app.video.player;

import app.ui.AudioNameDialog;

import com.zalrelin.screen.video.VideoPlayActivity;
import com.zalrelin.screen.widget.RegularLayout;

/**
 * Stores the chosen audio name as the output format and shows it in the bottom row.
 */
public final class AudioNameListener implements AudioNameDialog.NameCallback {
    public final VideoPlayActivity activity;

    @Override
    public void onNameSelected(String name) {
        VideoPlayActivity videoPlayActivity = this.activity;
        // Set before the label so later conversions read the same value that is shown.
        videoPlayActivity.outputFormat = name;
        RegularLayout regularLayout = this.activity.aacBottomLayout;
        regularLayout.setRightText(name);
    }

    public AudioNameListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }
}
