/*
 * Binds a list panel whose three views are all found by binding tags, and applies window insets to
 * the list and the toolbar on the first rebind after invalidateAll.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import adapters.BindingAdapters;
import ru.ixviza.drhelp.R;

public final class ListPanelBinding extends ListPanelBaseBinding {
    public long dirtyFlags;

    public ListPanelBinding(View view) {
        // Slot 0 is the LinearLayout root, 1 the toolbar and 2 the RecyclerView, as the private
        // constructor unpacks them.
        this(view, mapBindings(null, view, 3, null, null));
    }

    private ListPanelBinding(View view, Object[] bindings) {
        super(view, (LinearLayout) bindings[0], (RecyclerView) bindings[2], (MaterialToolbar) bindings[1], null);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.list.setTag(null);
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
        // Bit 2 comes from invalidateAll, so the insets are applied once per invalidation: 2 & 2
        // runs them, and the cleared 0 skips them.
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
