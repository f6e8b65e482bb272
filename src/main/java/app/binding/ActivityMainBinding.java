/*
 * Maps activity_main's views into typed fields once, on construction. mapBindings fills an 8-slot
 * array: slot 0 is the root DrawerLayout and slots 1 to 7 are the ids listed in VIEWS. With no
 * variables, executeBindings does nothing and hasPendingBindings is always false, so no binding
 * work is ever scheduled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.ixviza.drhelp.R;

/**
 * Binding of activity_main: the drawer with the menu list, and the screen container with its
 * progress overlay. It binds no variables.
 */
public final class ActivityMainBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. The root takes slot 0, which is why the
     * count passed to mapBindings is 8.
     */
    private static final SparseIntArray VIEWS = new SparseIntArray();

    static {
        VIEWS.put(R.id.coordinator, 1);
        VIEWS.put(R.id.main_container, 2);
        VIEWS.put(R.id.progress_overlay, 3);
        VIEWS.put(R.id.progress_bar, 4);
        VIEWS.put(R.id.notification_drawer_toggle, 5);
        VIEWS.put(R.id.notification_list, 6);
        VIEWS.put(R.id.header_nav_view, 7);
    }

    public final DrawerLayout mainDrawerLayout;
    public final CoordinatorLayout coordinator;
    public final FrameLayout mainContainer;
    public final ContentLoadingProgressBar progressOverlay;
    /**
     * Marked nullable so callers check it before use. A slot whose id is not found in the layout
     * stays null.
     */
    @Nullable
    public final ProgressBar progressBar;
    public final ImageView notificationDrawerToggle;
    public final RecyclerView notificationList;
    /** The drawer's header panel, padded below the status bar. */
    public final View headerNavView;
    /** The drawer's menu list (the same view as notificationList). */
    public final RecyclerView drawerRecyclerView;

    public ActivityMainBinding(View view) {
        this(view, mapBindings(null, view, 8, null, VIEWS));
    }

    private ActivityMainBinding(View view, Object[] bindings) {
        super(null, view, 0);
        this.mainDrawerLayout = (DrawerLayout) bindings[0];
        this.coordinator = (CoordinatorLayout) bindings[1];
        this.mainContainer = (FrameLayout) bindings[2];
        this.progressOverlay = (ContentLoadingProgressBar) bindings[3];
        this.progressBar = (ProgressBar) bindings[4];
        this.notificationDrawerToggle = (ImageView) bindings[5];
        this.notificationList = (RecyclerView) bindings[6];
        this.headerNavView = (View) bindings[7];
        // Both fields hold the same RecyclerView. Setting an adapter through either one replaces
        // what the other shows.
        this.drawerRecyclerView = notificationList;
        // The root's tag is cleared, and this binding is stored under R.id.dataBinding so it can
        // be looked up again from the root view.
        this.mainDrawerLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
    }

    @Override
    public final void executeBindings() {
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }
}
