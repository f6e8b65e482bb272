/*
 * Binds a search screen with a query field, clear and voice buttons, a result list, a loader and a
 * toolbar onto SearchBaseBinding's fields. The root, toolbar and result list are found by binding
 * tags, and the rest by id through the table below. The first rebind applies window insets to the
 * result list and the toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import adapters.BindingAdapters;
import ru.ixviza.drhelp.R;

public final class SearchBarBinding extends SearchBaseBinding {
    public static final SparseIntArray VIEWS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS = sparseIntArray;
        // The id-found views take slots 3 to 7 after the three tagged ones, so mapBindings is
        // given 8.
        sparseIntArray.put(R.id.query, 3);
        sparseIntArray.put(R.id.search_actions_container, 4);
        sparseIntArray.put(R.id.clear, 5);
        sparseIntArray.put(R.id.voice, 6);
        sparseIntArray.put(R.id.search_loader, 7);
    }

    public SearchBarBinding(View view) {
        this(view, mapBindings(null, view, 8, null, VIEWS));
    }

    private SearchBarBinding(View view, Object[] bindings) {
        // Slots 5 and 6 are both AppCompatImageViews, so only their position tells clear from
        // voice.
        super(null, view, (AppCompatImageView) bindings[5], (LinearLayout) bindings[0], (AppCompatEditText) bindings[3], (RecyclerView) bindings[2], (ProgressBar) bindings[7], (MaterialToolbar) bindings[1], (AppCompatImageView) bindings[6]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.results.setTag(null);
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
        // Example: invalidateAll leaves 2, so 2 & 2 runs both inset calls once; the query field
        // and buttons are left to callers.
        if ((flags & 2) != 0) {
            BindingAdapters.applyInsets(this.results, false, true);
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
