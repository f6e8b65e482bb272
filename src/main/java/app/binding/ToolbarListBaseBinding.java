/*
 * Holds the list, container and toolbar of a toolbar-topped list screen as final fields for a
 * subclass to fill.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarListBaseBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView list;
    public final LinearLayout container;
    public final MaterialToolbar toolbar;

    /**
     * The view comes first and the binding component last; 0 observed fields are registered.
     */
    public ToolbarListBaseBinding(View view, LinearLayout linearLayout, RecyclerView recyclerView, MaterialToolbar materialToolbar, Object obj) {
        super(obj, view, 0);
        this.list = recyclerView;
        this.container = linearLayout;
        this.toolbar = materialToolbar;
    }
}
