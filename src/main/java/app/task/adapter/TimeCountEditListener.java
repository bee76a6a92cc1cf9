/*
 * Forwards an edit tap on the time count row to the fragment's option dialog with type code 5, the
 * time count setting.
 */
package app.task.adapter;

import com.zalrelin.screen.widget.EditLayout;

public final class TimeCountEditListener implements EditLayout.EditListener {

    public final VideoSettingFragment fragment;

    public TimeCountEditListener(VideoSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit() {
        fragment.showOptionDialog(5);
    }
}
