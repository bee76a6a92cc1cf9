/*
 * Abstract base for the per-activity component. It joins Hilt's activity component, the default
 * ViewModel factory entry point and the splash, login, pay and fade-back injection callbacks;
 * ActivityBuilder implements its Builder.
 */
package app.core;

import app.splash.FadeBackCallback;
import app.splash.LoginCallback;
import app.splash.PayCallback;
import app.splash.SplashCallback;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseComponent implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, SplashCallback, LoginCallback, PayCallback, FadeBackCallback, GeneratedComponent {
    protected BaseComponent() {
    }

    public interface Builder extends ActivityComponentBuilder {
    }
}
