package app.splash;

import com.zalrelin.screen.ui.SplashActivity;

/**
 * One-method hook that receives the splash activity.
 */
public interface SplashCallback {

    /**
     * Receives the running SplashActivity; what happens to it is up to the implementer.
     */
    void handle(SplashActivity activity);
}
