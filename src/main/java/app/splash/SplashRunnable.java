/*
 * Opens the main screen and finishes SplashActivity, but only if splashEnabled is true when run()
 * executes, not when the runnable is built.
 */
package app.splash;

import com.zalrelin.screen.ui.SplashActivity;

public final class SplashRunnable implements Runnable
{
    public final SplashActivity activity;
    public SplashRunnable(SplashActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public final void run() {
        if (activity.splashEnabled) {
            SplashActivity.openMainAndFinish(activity);
        }
    }
}
