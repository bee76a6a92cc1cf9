package app.core.action;

/**
 * One action asked for by a view, such as VideoPicLayout's add button; the launchers open the
 * matching picker.
 */
public interface ActionListener {
    /**
     * Takes no arguments, so the implementer alone decides which picker opens.
     */
    void onAction();
}
