/*
 * Binds a single text view that is its own root, setting its text and start drawable from the
 * title and icon resource ids of a TextIconModel. A missing model, or no relevant dirty bit,
 * leaves both ids at 0.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textview.MaterialTextView;

import navigation.TextIconModel;
import ru.ixviza.drhelp.R;

public final class TitleIconBinding extends IconTextBaseBinding {
    public long dirtyFlags;

    public TitleIconBinding(View view) {
        // There is one slot only, since the root view is the text view, so slot 0 is read directly
        // instead of going through a second constructor.
        super(null, view, (MaterialTextView) mapBindings(null, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        int iconRes;
        int textRes;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TextIconModel textIconModel = this.model;
        // Example: flags 2 and a model with both ids set gives those ids; flags 0 or a null model
        // gives 0 for both.
        if ((flags & 3) == 0 || textIconModel == null) {
            iconRes = 0;
            textRes = 0;
        } else {
            iconRes = textIconModel.iconRes;
            textRes = textIconModel.titleRes;
        }
        if ((flags & 3) != 0) {
            this.textView.setText(textRes);
            AppCompatTextView tvTitle = this.textView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tvTitle, "<this>");
            // The icon goes in the start slot, which follows layout direction; the other three
            // slots get 0 and show no drawable.
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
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
            // Bit 2 forces the first full rebind; it also matches the mask 3 checked in executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
