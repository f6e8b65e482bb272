/*
 * Binds a layout that has no data variables. The constructor maps the root frame and the loader
 * from the view tree, tags the root and invalidates. executeBindings has nothing to push, so it
 * only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import ru.ixviza.drhelp.R;

public final class FrameLoaderBindingImpl extends FrameLoaderBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The loader has an id, so mapBindings looks it up and stores it at index 1; the root frame
    // takes index 0.
    sViewsWithIds.put(R.id.loader, 1);
  }

  public FrameLoaderBindingImpl(View view) {
    this(view, mapBindings(null, view, 2, null, sViewsWithIds));
  }
  private FrameLoaderBindingImpl(View view, Object[] bindings) {
    super(null, view
        , (FrameLayout) bindings[0]
        , (ProgressBar) bindings[1]
        );
    this.frameContainer.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Clearing the flags is the whole pass, and it makes hasPendingBindings report false until the
    // next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
