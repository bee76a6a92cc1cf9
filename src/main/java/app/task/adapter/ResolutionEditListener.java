/*
 * Forwards an edit tap on the resolution row to the fragment's option dialog with type code 1, the
 * resolution setting.
 */
package app.task.adapter;

import com.zalrelin.screen.widget.EditLayout;

public final class ResolutionEditListener implements EditLayout.EditListener {

    public final VideoSettingFragment fragment;

    public ResolutionEditListener(VideoSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit() {
        fragment.showOptionDialog(1);
    }
}
