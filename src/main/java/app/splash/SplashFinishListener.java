package app.splash;

import com.zalrelin.screen.ui.SplashActivity;

/**
 * Called to close the splash screen of the given activity.
 */
public interface SplashFinishListener {

    void finishSplash(SplashActivity activity);
}
