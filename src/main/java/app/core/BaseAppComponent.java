/*
 * Abstract base for AppComponent, joining the startup initializer hook with Hilt's entry point
 * that exposes the retained component builder.
 */
package app.core;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseAppComponent implements AppInitializer, HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint, GeneratedComponent {
    protected BaseAppComponent() {
    }
}
