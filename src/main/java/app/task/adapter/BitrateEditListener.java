/*
 * Forwards an edit tap on the bitrate row to the fragment's option dialog with type code 3, the
 * bitrate setting.
 */
package app.task.adapter;

import com.zalrelin.screen.widget.EditLayout;

public final class BitrateEditListener implements EditLayout.EditListener {

    public final VideoSettingFragment fragment;

    public BitrateEditListener(VideoSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit() {
        fragment.showOptionDialog(3);
    }
}
