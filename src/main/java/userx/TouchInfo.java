package userx;

import pro.userx.Bounds;

/** The view under a touch: its path in the view tree, class, title, bounds and index. */
public final class TouchInfo {
    public final String viewTreePath;
    public final String viewClassName;
    public final String viewTitle;
    public final boolean unresponsive;
    public final boolean insideDynamicList;
    public final Bounds bounds;
    public final int viewIndex;

    /**
     * Stored as given; bounds is not copied.
     */
    public TouchInfo(String viewTreePath, String viewClassName, String viewTitle, boolean unresponsive,
                     boolean insideDynamicList, Bounds bounds, int viewIndex) {
        this.viewTreePath = viewTreePath;
        this.viewClassName = viewClassName;
        this.viewTitle = viewTitle;
        this.unresponsive = unresponsive;
        this.insideDynamicList = insideDynamicList;
        this.bounds = bounds;
        this.viewIndex = viewIndex;
    }

    /** No view was found under the touch. */
    public static TouchInfo empty() {
        // Makes a new Bounds on each call, so no two results share one.
        return new TouchInfo("", "", "", true, false, new Bounds(), -1);
    }
}
