/*
 * Binds a LinearLayout row with a title and a subtitle text view, with all three views found by
 * binding tags. Each rebind after invalidateAll resets the row to a blank state: no background,
 * empty texts and no drawables on the title. The title and subtitle are fields of this class, and
 * the container comes from ContainerBaseBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textview.MaterialTextView;

import ru.ixviza.drhelp.R;
import kotlin.jvm.internal.Intrinsics;

public final class TwoTextBinding extends ContainerBaseBinding {
    public long dirtyFlags;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;

    public TwoTextBinding(View view) {
        // Three slots: 0 is the root, 1 the title and 2 the subtitle.
        this(view, mapBindings(null, view, 3, null, null));
    }

    private TwoTextBinding(View view, Object[] bindings) {
        super(null, view, (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        // The title and subtitle are unpacked here and their binding tags cleared, because the
        // base constructor only takes the container.
        MaterialTextView materialTextView = (MaterialTextView) bindings[1];
        this.title = materialTextView;
        materialTextView.setTag(null);
        MaterialTextView materialTextView2 = (MaterialTextView) bindings[2];
        this.subtitle = materialTextView2;
        materialTextView2.setTag(null);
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
        // Every value here is a constant (0 or no text), so a rebind clears the background, both texts and
        // the title's drawables, with no model read.
        if ((flags & 3) != 0) {
            View containerView = this.container;
            // Throws NullPointerException on a null receiver, before any view is changed.
            Intrinsics.checkNotNullParameter(containerView, "<this>");
            containerView.setBackgroundResource(0);
            this.title.setText(null);
            AppCompatTextView tvTitle = this.title;
            Intrinsics.checkNotNullParameter(tvTitle, "<this>");
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            this.subtitle.setText(null);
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
