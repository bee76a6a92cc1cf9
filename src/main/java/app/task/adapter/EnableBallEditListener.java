/*
 * Opens the fragment's option dialog with type code 6, whose selection saves the ball setting and
 * notifies the recording service.
 */
package app.task.adapter;

import com.zalrelin.screen.widget.EditLayout;

public final class EnableBallEditListener implements EditLayout.EditListener {

    public final VideoSettingFragment fragment;

    public EnableBallEditListener(VideoSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit() {
        fragment.showOptionDialog(6);
    }
}
