/*
 * Holds the container, list and toolbar of a list panel as final fields for a subclass to fill
 * from its bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ListPanelBaseBinding extends androidx.databinding.ViewDataBinding {
    public final LinearLayout container;
    public final RecyclerView list;
    public final MaterialToolbar toolbar;

    /**
     * The view comes first and the binding component last; 0 observed fields are registered.
     */
    public ListPanelBaseBinding(View view, LinearLayout linearLayout, RecyclerView recyclerView, MaterialToolbar materialToolbar, Object obj) {
        super(obj, view, 0);
        this.container = linearLayout;
        this.list = recyclerView;
        this.toolbar = materialToolbar;
    }
}
