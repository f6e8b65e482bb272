/*
 * Binds a ConstraintLayout panel whose text view is set through BindingAdapters.bindText on each
 * rebind. The text passed is always null, so a rebind after invalidateAll clears the text rather
 * than filling it from a model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import ru.ixviza.drhelp.R;

public final class ConstraintTextBinding extends TextPanelBaseBinding {
    public static final SparseIntArray VIEWS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS = sparseIntArray;
        // The id is placed at index 2, so mapBindings needs 3 slots: the root at 0, the text view at 1, and
        // this view.
        sparseIntArray.put(R.id.materialTextView, 2);
    }

    public ConstraintTextBinding(View view) {
        this(view, mapBindings(null, view, 3, null, VIEWS));
    }

    private ConstraintTextBinding(View view, Object[] bindings) {
        super(null, view, (ConstraintLayout) bindings[0], (MaterialTextView) bindings[1]);
        this.dirtyFlags = -1L;
        // The root and the text view were found by binding tags, so their tags are cleared here;
        // the id-found view is left untouched.
        this.container.setTag(null);
        this.textView.setTag(null);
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
        // Mask 3 covers bits 1 and 2; invalidateAll sets 2, so 2 & 3 = 2 and bindText runs.
        if ((flags & 3) != 0) {
            BindingAdapters.bindText(this.textView, null);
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
