/*
 * Shows the count from a CounterModel in a text view inside a LinearLayout. executeBindings reads
 * the model field from TitleContainerBaseBinding, turns its count into a string and passes it to
 * BindingAdapters.bindText when bit 1 or bit 2 of dirtyFlags is set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import calcs.CounterModel;
import ru.ixviza.drhelp.R;

public final class CountBadgeBinding extends TitleContainerBaseBinding {
    public long dirtyFlags;

    public CountBadgeBinding(View view) {
        // Two slots, both found by binding tags: 0 is the LinearLayout root and 1 the text view,
        // so no id table is needed.
        this(view, mapBindings(null, view, 2, null, null));
    }

    private CountBadgeBinding(View view, Object[] bindings) {
        super(null, view, (MaterialTextView) bindings[1], (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.textView.setTag(null);
        this.container.setTag(null);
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
        CounterModel counterModel = this.model;
        long changed = flags & 3;
        // A null model shows as "0"; a model with count 12 shows as "12". When no relevant bit is
        // set the text stays null, but it is then never applied.
        String text = changed != 0 ? String.valueOf(counterModel != null ? counterModel.count : 0) : null;
        if (changed != 0) {
            BindingAdapters.bindText(this.textView, text);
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
