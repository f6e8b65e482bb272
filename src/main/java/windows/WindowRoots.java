package windows;

/** The global window manager with its root view list and layout params list. */
public final class WindowRoots {
    public final Object first;
    public final Object second;
    public final Object third;

    public WindowRoots(Object global, Object roots, Object params) {
        this.first = global;
        this.second = roots;
        this.third = params;
    }
}
