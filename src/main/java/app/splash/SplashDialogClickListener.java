/*
 * Dialog button listener that starts SplashActivity's SDK setup through initSdks; the clicked
 * dialog and button id are not inspected.
 */
package app.splash;

import android.content.DialogInterface;

import com.zalrelin.screen.ui.SplashActivity;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener
{
    public final SplashActivity activity;

    public SplashDialogClickListener(SplashActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        activity.initSdks();
    }
}
