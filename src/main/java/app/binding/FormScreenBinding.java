/*
 * Maps a form layout rooted in a ConstraintLayout onto FormBaseBinding's views and applies window
 * insets to the toolbar on its first rebind. No model is read, so executeBindings only acts when
 * invalidateAll has set bit 2; the other views are just exposed for callers to drive.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import ru.ixviza.drhelp.R;

public final class FormScreenBinding extends FormBaseBinding {
    public static final SparseIntArray VIEWS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS = sparseIntArray;
        // The ids start at index 2, after the root and the toolbar; mapBindings is given 8 so that index 7
        // fits.
        sparseIntArray.put(R.id.scroll_root, 2);
        sparseIntArray.put(R.id.content_panel, 3);
        sparseIntArray.put(R.id.calc_title, 4);
        sparseIntArray.put(R.id.message, 5);
        sparseIntArray.put(R.id.send, 6);
        sparseIntArray.put(R.id.loader, 7);
    }

    public FormScreenBinding(View view) {
        // The private constructor unpacks the eight slots into the base's alphabetical parameters,
        // so slot 4 goes first as calcTitle and slot 1 last as toolbar.
        this(view, mapBindings(null, view, 8, null, VIEWS));
    }

    private FormScreenBinding(View view, Object[] bindings) {
        super(null, view, (MaterialTextView) bindings[4], (ConstraintLayout) bindings[0], (LinearLayout) bindings[3], (ProgressBar) bindings[7], (AppCompatEditText) bindings[5], (ScrollView) bindings[2], (MaterialButton) bindings[6], (MaterialToolbar) bindings[1]);
        this.dirtyFlags = -1L;
        // Only the root and the toolbar were found by binding tags, so only their tags are
        // cleared.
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
        // Example: after invalidateAll, 2 & 2 = 2 and the toolbar gets its insets; the content
        // views get none here.
        if ((flags & 2) != 0) {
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
