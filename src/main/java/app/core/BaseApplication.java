/*
 * Application base that owns the root dependency component, hands it to Hilt through
 * generatedComponent(), and runs its initializer at startup.
 */
package app.core;

import android.app.Application;

import com.zalrelin.screen.AppApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Holds the root component that generatedComponent() returns.
     */
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // ApplicationComponentManager builds the component through this supplier on the first
            // generatedComponent() call and then returns the cached one; the context module wraps
            // this Application.
            return new AppComponent.Builder().applicationContextModule(new ApplicationContextModule(BaseApplication.this)).build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentHolder.generatedComponent();
    }

    /**
     * Asking for the component here forces it to be built. initialize then runs before
     * super.onCreate, so the graph exists before the base onCreate runs.
     */
    @Override
    public void onCreate() {
        ((AppInitializer)componentHolder.generatedComponent()).initialize(((AppApplication) this));
        super.onCreate();
    }
}
