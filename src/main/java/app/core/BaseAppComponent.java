package app.core;

/**
 * Root component type: the application calls initialize on it at startup.
 */
public abstract class BaseAppComponent implements AppInitializer, j.a.a.b.c.e, j.a.b.a {
    protected BaseAppComponent() {
    }
}
