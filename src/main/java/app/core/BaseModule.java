package app.core;

/**
 * Abstract base for the builder of the retained component.
 */
public abstract class BaseModule implements j.a.a.a.a, j.a.a.b.c.a.a_2, j.a.b.a {
    protected BaseModule() {
    }

    public interface ModuleListener extends j.a.a.b.a.b {
    }
}
