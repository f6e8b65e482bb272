/*
 * Binds a LinearLayout row holding an icon and a label, with all three views found by binding
 * tags. Each rebind after invalidateAll resets the row to no background, no image and no label
 * text. The icon and label are fields of this class, while the container comes from
 * ContainerBaseBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textview.MaterialTextView;

import ru.ixviza.drhelp.R;
import kotlin.jvm.internal.Intrinsics;

public final class IconTextBinding extends ContainerBaseBinding {
    public long dirtyFlags;
    public final ImageView icon;
    public final MaterialTextView label;

    public IconTextBinding(View view) {
        // Three slots, all tagged in the layout, so neither an id table nor included layouts are
        // passed.
        this(view, mapBindings(null, view, 3, null, null));
    }

    private IconTextBinding(View view, Object[] bindings) {
        super(null, view, (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        // The icon and label are read from slots 1 and 2 and their tags cleared here, since the
        // base constructor only takes the container.
        ImageView imageView = (ImageView) bindings[1];
        this.icon = imageView;
        imageView.setTag(null);
        MaterialTextView materialTextView = (MaterialTextView) bindings[2];
        this.label = materialTextView;
        materialTextView.setTag(null);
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
        // Resource 0 clears the background and the image, and the label text is cleared; no model value is read.
        if ((flags & 3) != 0) {
            View containerView = this.container;
            // Throws NullPointerException if the container is null, before any view is changed.
            Intrinsics.checkNotNullParameter(containerView, "<this>");
            containerView.setBackgroundResource(0);
            ImageView imageView = this.icon;
            Intrinsics.checkNotNullParameter(imageView, "<this>");
            imageView.setImageResource(0);
            this.label.setText(null);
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
