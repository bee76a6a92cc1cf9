/*
 * Base class that attaches SplashActivity to a Hilt activity component. The component manager is
 * created lazily, only once. onCreate passes the activity to the generated component's handle
 * before the normal onCreate runs. View models get Hilt's factory when there is one.
 */
package com.zalrelin.screen.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalrelin.screen.common.BaseActivity;

import app.splash.SplashCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SplashActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();

    /**
     * Double-checked locking on the volatile field makes concurrent first calls create a single
     * manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Because of the cast in the next line, only a SplashActivity can extend this class; any other
     * subclass fails here with ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SplashCallback) componentManager().generatedComponent()).handle((SplashActivity) this);
        // Runs after handle, so whatever handle sets on the activity is in place before the base
        // onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the default factory when Hilt supplies none.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }
}
