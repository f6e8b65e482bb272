/*
 * Binds a CalcItemView to a list row by pushing the model's hidden, pinned and title values onto a
 * check mark, a progress bar and a title view. The constructor maps four views from the inflated
 * root, clears their tags, tags the root with this binding and calls invalidateAll. invalidateAll
 * sets flag 0x2 and requests a rebind. executeBindings then snapshots and clears the flags under
 * the lock before it touches any view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import adapters.BindingAdapters;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import calcs.CalcItemView;

import com.google.android.material.textview.MaterialTextView;

import ru.ixviza.drhelp.R;

public final class CheckItemBindingImpl extends CheckItemBinding {

  public final ProgressBar mboundView2;

  public CheckItemBindingImpl(View view) {
    // mapBindings fills a four-slot array from the root: index 0 is the container, 1 the check
    // view, 2 the progress bar and 3 the title.
    this(view, mapBindings(null, view, 4, null, null));
  }
  private CheckItemBindingImpl(View view, Object[] bindings) {
    super(null, view
        , (AppCompatCheckedTextView) bindings[1]
        , (LinearLayout) bindings[0]
        , (MaterialTextView) bindings[3]
        );
    this.checkView.setTag(null);
    this.container.setTag(null);
    this.mboundView2 = (ProgressBar) bindings[2];
    this.mboundView2.setTag(null);
    this.titleView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public final void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is set, but executeBindings tests the mask 0x3, so this is enough to
        // refresh every view.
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
        // The flags are copied and cleared in one locked step, so a flag set while binding runs
        // stays pending rather than being erased.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        boolean itemModelHidden = false;
        CalcItemView itemModel = this.itemModel;
        boolean itemModelPinned = false;
        boolean notItemModelHidden = false;
        String itemModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every value keeps its default (hidden false, pinned false,
                // title null), so the check is visible and unchecked and the progress bar is
                // invisible.
                if (itemModel != null) {
                    // read itemModel.hidden
                    itemModelHidden = itemModel.isHidden();
                    // read itemModel.title
                    itemModelTitle = itemModel.getTitle();
                    // read itemModel.pinned
                    itemModelPinned = itemModel.isPinned();
                }

                // read !itemModel.hidden
                notItemModelHidden = !itemModelHidden;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A hidden item makes the check mark INVISIBLE rather than GONE, so the row keeps its
            // layout space.
            int visibleInt = itemModelHidden ? android.view.View.INVISIBLE : android.view.View.VISIBLE;

            this.checkView.setVisibility(visibleInt);
            this.checkView.setChecked(itemModelPinned);

            // This is the opposite of the check mark. The progress bar is shown only while the
            // item is hidden.
            int invisibleInt = notItemModelHidden ? android.view.View.INVISIBLE : android.view.View.VISIBLE;

            this.mboundView2.setVisibility(invisibleInt);
            // bindText receives a null title when no model is set.
            BindingAdapters.bindText(this.titleView, itemModelTitle);
        }
  }
}
