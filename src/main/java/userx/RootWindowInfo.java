/*
 * Groups a window's root view, its layout parameters and its bounds; the references are final and
 * set once in the constructor.
 */
package userx;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

public final class RootWindowInfo {
    public final View view;
    public final WindowManager.LayoutParams layoutParams;
    public final Rect bounds;

    public RootWindowInfo(
        View view, Rect bounds, WindowManager.LayoutParams layoutParams
    ) {
        this.view = view;
        this.bounds = bounds;
        this.layoutParams = layoutParams;
    }
}
