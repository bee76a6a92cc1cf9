package app.core;

import android.app.Application;

import com.zalrelin.screen.AppApplication;

public abstract class BaseApplication extends Application implements j.a.b.c {
    /**
     * Holds the root component that a() returns.
     */
    public final j.a.a.b.c.c componentHolder = new j.a.a.b.c.c(new j.a.a.b.c.d() {
    });

    @Override
    public final Object a() {
        return componentHolder.a();
    }

    @Override
    public void onCreate() {
        ((AppInitializer)componentHolder.a()).initialize(((AppApplication) this));
        // The component is initialized before super.onCreate runs.
        super.onCreate();
    }
}
