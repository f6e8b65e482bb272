/*
 * Wraps bottom_sheet_search's root layout and, on its first binding pass, pads it by the bottom
 * system bar inset.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import ru.ixviza.drhelp.R;

/**
 * Binding of bottom_sheet_search. It binds no variables; the sheet clears the navigation bar.
 */
public final class SearchSheetBinding extends SearchSheetIncludeBinding {
  /**
   * Starts at -1, so hasPendingBindings reports true even before invalidateAll sets bit 2.
   */
  public long dirtyFlags = -1L;

  public SearchSheetBinding(View view) {
    this(view, mapBindings(null, view, 1, null, null));
  }

  private SearchSheetBinding(View view, Object[] bindings) {
    super(null, view, (LinearLayout) bindings[0]);
    this.container.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public final void invalidateAll() {
    synchronized (this) {
      // Bit 2 is this binding's only dirty bit. executeBindings tests the same bit, so both values
      // must change together.
      this.dirtyFlags = 2L;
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
    if ((flags & 2L) != 0) {
      adapters.BindingAdapters.applyInsets(this.container, false, true);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }
}
