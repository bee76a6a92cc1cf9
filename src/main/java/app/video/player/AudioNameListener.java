/*
 * Receives the item chosen in the picker dialog, stores it as the activity's outputFormat and
 * shows the same text on the aacBottomLayout row, so the field and the label stay matched.
 */
package app.video.player;

import app.ui.NewItemPickerDialog;

import com.zalrelin.screen.video.VideoPlayActivity;
import com.zalrelin.screen.widget.RegularLayout;

public final class AudioNameListener implements NewItemPickerDialog.OnNewItemSelectedListener {
    public final VideoPlayActivity activity;

    @Override
    public void onNewItemSelected(String name) {
        VideoPlayActivity videoPlayActivity = this.activity;
        videoPlayActivity.outputFormat = name;
        RegularLayout regularLayout = this.activity.aacBottomLayout;
        regularLayout.setRightText(name);
    }

    public AudioNameListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }
}
