/*
 * Forwards an edit tap on the countdown row to the fragment's option dialog with type code 2, the
 * countdown setting.
 */
package app.task.adapter;

import com.zalrelin.screen.widget.EditLayout;

public final class CountdownEditListener implements EditLayout.EditListener {

    public final VideoSettingFragment fragment;

    public CountdownEditListener(VideoSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit() {
        fragment.showOptionDialog(2);
    }
}
