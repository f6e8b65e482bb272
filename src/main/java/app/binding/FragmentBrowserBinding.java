/*
 * Binds fragment_browser's four views and one binding step: the toolbar's top padding follows the
 * system bars. Bit 1 of dirtyFlags marks that step as pending. invalidateAll sets the bit and
 * requests a rebind; executeBindings takes and clears the flags under the lock and applies the
 * insets only if the bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import ru.ixviza.drhelp.R;

/**
 * Binding of fragment_browser: a toolbar, the web view and its loader. It binds no variables; the
 * toolbar clears the status bar.
 */
public final class FragmentBrowserBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS = new SparseIntArray();

    static {
        VIEWS.put(R.id.toolbar, 1);
        VIEWS.put(R.id.web_view, 2);
        VIEWS.put(R.id.loader, 3);
    }

    public final LinearLayout container;
    public final MaterialToolbar toolbar;
    public final WebView webView;
    public final ProgressBar loader;
    /**
     * Starts at -1, so every bit reads dirty until the constructor's invalidateAll narrows the
     * flags to bit 1.
     */
    public long dirtyFlags = -1L;

    public FragmentBrowserBinding(View view) {
        this(view, mapBindings(null, view, 4, null, VIEWS));
    }

    private FragmentBrowserBinding(View view, Object[] bindings) {
        super(null, view, 0);
        this.container = (LinearLayout) bindings[0];
        this.toolbar = (MaterialToolbar) bindings[1];
        this.webView = (WebView) bindings[2];
        this.loader = (ProgressBar) bindings[3];
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // After the first pass the flags are 0. Later rebinds therefore add no second insets
        // listener unless invalidateAll runs again.
        if ((flags & 1L) != 0) {
            adapters.BindingAdapters.applyInsets(this.toolbar, true, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
