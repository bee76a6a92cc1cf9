/*
 * Forwards an edit tap on the fps row to the fragment's option dialog with type code 4, the fps
 * setting.
 */
package app.task.adapter;

import com.zalrelin.screen.widget.EditLayout;

public final class FpsEditListener implements EditLayout.EditListener {

    public final VideoSettingFragment fragment;

    public FpsEditListener(VideoSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit() {
        fragment.showOptionDialog(4);
    }
}
