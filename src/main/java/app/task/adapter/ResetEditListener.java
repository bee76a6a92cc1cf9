/*
 * Asks for confirmation in a ConfirmDialog before resetting. resetSettings runs only from
 * onConfirm, which then dismisses the dialog, so the stored settings change only after the user
 * confirms.
 */
package app.task.adapter;

import com.zalrelin.screen.R;
import com.zalrelin.screen.widget.EditLayout;

import app.ui.ConfirmDialog;

public final class ResetEditListener implements EditLayout.EditListener {

    public final VideoSettingFragment fragment;

    public ResetEditListener(VideoSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit() {
        new ConfirmDialog(fragment.getActivity(), fragment.getString(R.string.reset_setting_confirm), false) {
            @Override
            public void onConfirm() {
                VideoSettingFragment.resetSettings(ResetEditListener.this.fragment);
                dismiss();
            }
        }.show();
    }
}
