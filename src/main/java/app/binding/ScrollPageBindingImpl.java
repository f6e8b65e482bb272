/*
 * Binds a page layout whose only data-driven work is applying window insets to the toolbar. The
 * constructor maps five views from the root, clears the tags on the root and the toolbar, tags the
 * root with this binding and invalidates with flag 0x2. executeBindings applies the insets only
 * when that bit is present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import adapters.BindingAdapters;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import ru.ixviza.drhelp.R;

public final class ScrollPageBindingImpl extends ScrollPageBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views with ids get fixed slots: the scroll view 2, the update text 3 and the loader 4. The
    // root (0) and the toolbar (1) take the remaining slots.
    sViewsWithIds.put(R.id.scroll_root, 2);
    sViewsWithIds.put(R.id.calc_update, 3);
    sViewsWithIds.put(R.id.loader, 4);
  }

  public ScrollPageBindingImpl(View view) {
    this(view, mapBindings(null, view, 5, null, sViewsWithIds));
  }
  private ScrollPageBindingImpl(View view, Object[] bindings) {
    super(null, view
        , (MaterialTextView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ProgressBar) bindings[4]
        , (ScrollView) bindings[2]
        , (MaterialToolbar) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.toolbar.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // Runs on the first pass and after each invalidateAll, since both leave bit 0x2 set, so
        // the toolbar insets are reapplied on every invalidation.
        BindingAdapters.applyInsets(this.toolbar, true, false);
    }
  }
}
