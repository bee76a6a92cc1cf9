package app.core;

import app.splash.FadeBackCallback;
import app.splash.LoginCallback;
import app.splash.PayCallback;
import app.splash.SplashFinishListener;

/**
 * Abstract base bundling every activity-level callback interface so one component can serve them
 * all.
 */
public abstract class BaseComponent implements j.a.a.b.b.a, SplashFinishListener, LoginCallback, PayCallback, FadeBackCallback, j.a.b.a {
    protected BaseComponent() {
    }

    public interface ComponentListener extends j.a.a.b.a.a {
    }
}
