/*
 * Click listener that asks for exit confirmation through a ConfirmDialog showing the sure_exit
 * text.
 */
package app.splash;

import android.view.View;

import app.ui.ConfirmDialog;

import com.zalrelin.screen.R;
import com.zalrelin.screen.ui.LoginActivity;

public final class LoginClickListener implements View.OnClickListener
{
    public final LoginActivity activity;
    public LoginClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        new ConfirmDialog(activity, activity.getString(R.string.sure_exit),true) {
            @Override
            public void onConfirm() {
                // Here this is the anonymous ConfirmDialog, so confirming closes only the dialog
                // and the activity stays open.
                this.dismiss();
            }
        }.show();
    }
}
