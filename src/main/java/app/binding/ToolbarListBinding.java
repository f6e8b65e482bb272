/*
 * Binds a list screen whose LinearLayout root, toolbar and RecyclerView are all found by binding
 * tags. On the first rebind after invalidateAll it applies window insets to the list and the
 * toolbar.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import adapters.BindingAdapters;
import ru.ixviza.drhelp.R;

public final class ToolbarListBinding extends ToolbarListBaseBinding {
    public long dirtyFlags;

    public ToolbarListBinding(View view) {
        // Slot 0 is the root, 1 the toolbar and 2 the list, so no id table is needed.
        this(view, mapBindings(null, view, 3, null, null));
    }

    private ToolbarListBinding(View view, Object[] bindings) {
        super(view, (LinearLayout) bindings[0], (RecyclerView) bindings[2], (MaterialToolbar) bindings[1], null);
        this.dirtyFlags = -1L;
        this.list.setTag(null);
        this.container.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // invalidateAll sets exactly 2, so 2 & 2 runs the inset calls once, and the cleared flags
        // skip them afterwards.
        if ((flags & 2) != 0) {
            BindingAdapters.applyInsets(this.list, false, true);
            BindingAdapters.applyInsets(this.toolbar, true, false);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
