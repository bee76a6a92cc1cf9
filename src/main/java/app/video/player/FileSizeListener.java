/*
 * Applies the percent picked in PercentPickerDialog: it stores the value as the activity's
 * rangeParam, then shows it in targetSizeView.
 */
package app.video.player;

import android.widget.TextView;

import app.ui.PercentPickerDialog;

import com.zalrelin.screen.video.VideoPlayActivity;

public final class FileSizeListener implements PercentPickerDialog.OnPercentSelectedListener {
    public final VideoPlayActivity activity;

    @Override
    public final void onPercentSelected(String percent) {
        VideoPlayActivity videoPlayActivity = this.activity;
        videoPlayActivity.rangeParam = percent;
        VideoPlayActivity target = this.activity;
        TextView targetSizeView = target.targetSizeView;
        // The label is filled from rangeParam rather than from the argument, so it shows what the
        // activity actually holds.
        targetSizeView.setText(target.rangeParam);
    }

    public FileSizeListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }
}
