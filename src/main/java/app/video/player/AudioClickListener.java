/*
 * Responds to a tap on a row's right-hand text by opening a picker dialog seeded with the current
 * file's extension. The chosen item goes to AudioNameListener, which writes it back into the
 * activity.
 */
package app.video.player;

import android.view.View;

import app.ui.NewItemPickerDialog;

import com.zalrelin.screen.video.VideoPlayActivity;
import com.zalrelin.screen.widget.RegularLayout;

public final class AudioClickListener implements RegularLayout.RightTextClickListener {
    public final VideoPlayActivity activity;

    @Override
    public void onRightTextClick(View view) {
        String path = this.activity.path;
        // Extension of the current file, including the dot
        String extension = path.substring(path.lastIndexOf("."));
        VideoPlayActivity videoPlayActivity = this.activity;
        AudioNameListener nameListener = new AudioNameListener(videoPlayActivity);
        new NewItemPickerDialog(extension, "Audio", nameListener).show(videoPlayActivity.getSupportFragmentManager(), "123");
    }

    public AudioClickListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }
}
