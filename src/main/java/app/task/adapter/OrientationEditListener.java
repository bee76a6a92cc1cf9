/*
 * Forwards an edit tap on the orientation row to the fragment's option dialog with type code 0,
 * the orientation setting.
 */
package app.task.adapter;

import com.zalrelin.screen.widget.EditLayout;

public final class OrientationEditListener implements EditLayout.EditListener {

    public final VideoSettingFragment fragment;

    public OrientationEditListener(VideoSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit() {
        fragment.showOptionDialog(0);
    }
}
