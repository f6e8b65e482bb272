package windows;

/** The global window manager with its root view list and layout params list. */
public final class WindowRoots {
    public final Object global;
    public final Object roots;
    public final Object params;

    /**
     * Stored as given and untyped; users must cast to the types they passed in.
     */
    public WindowRoots(Object global, Object roots, Object params) {
        this.global = global;
        this.roots = roots;
        this.params = params;
    }
}
