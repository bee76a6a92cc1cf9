/*
 * Hook the root component receives once the application object exists.
 */
package app.core;

import com.zalrelin.screen.AppApplication;

public interface AppInitializer {
    void initialize(AppApplication application);
}
