/*
 * Maps a detail layout rooted in a LinearLayout onto the eight view fields of
 * ArticleDetailBaseBinding and, on its first rebind, applies window insets to the content layout
 * and the toolbar. No model is read, so once invalidateAll has set bit 2 and executeBindings has
 * cleared it, later passes do nothing until invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.presentation.custom.NestedWebView;

public final class CalculatorDetailBinding extends ArticleDetailBaseBinding {
    public static final SparseIntArray VIEWS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS = sparseIntArray;
        // These ids start at index 3 because 0, 1 and 2 are the root, the toolbar and the content
        // layout; mapBindings is given 9, one above the highest index, 8.
        sparseIntArray.put(R.id.scroll_view, 3);
        sparseIntArray.put(R.id.calc_title, 4);
        sparseIntArray.put(R.id.tags_flow, 5);
        sparseIntArray.put(R.id.more_tags, 6);
        sparseIntArray.put(R.id.web_view, 7);
        sparseIntArray.put(R.id.banner, 8);
    }

    public CalculatorDetailBinding(View view) {
        // The private constructor casts each slot to the view type the base expects; a layout
        // whose view types differ fails there with a ClassCastException.
        this(view, mapBindings(null, view, 9, null, VIEWS));
    }

    private CalculatorDetailBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[8], (MaterialTextView) bindings[4], (ConstraintLayout) bindings[2], (MaterialButton) bindings[6], (LinearLayout) bindings[0], (Flow) bindings[5], (MaterialToolbar) bindings[1], (NestedWebView) bindings[7]);
        this.dirtyFlags = -1L;
        // mapBindings found these three views by their binding tags, so only they have tags to
        // clear.
        this.contentLayout.setTag(null);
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
        // Example: invalidateAll leaves dirtyFlags at 2, so 2 & 2 is non-zero and both inset calls
        // run; the next pass sees 0 and skips them.
        if ((flags & 2) != 0) {
            BindingAdapters.applyInsets(this.contentLayout, false, true);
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
