package app.core;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Abstract base of the retained component, which hands out the activity component's builder.
 */
public abstract class BaseModule implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
    protected BaseModule() {
    }

    public interface Builder extends ActivityRetainedComponentBuilder {
    }
}
