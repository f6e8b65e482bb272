package app.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import ru.ixviza.drhelp.R;

/**
 * Binding of item_calculators_show_all. The button's text is fixed in the layout, so a pass
 * changes no view.
 */
public final class ItemCalculatorsShowAllBinding extends ShowAllItemBinding {

  public ItemCalculatorsShowAllBinding(View view) {
    // The root view is the button itself, in slot 0.
    this(view, mapBindings(null, view, 1, null, null));
  }

  private ItemCalculatorsShowAllBinding(View view, Object[] bindings) {
    super(null, view, (MaterialButton) bindings[0]);
    this.button.setTag(null);
    view.setTag(R.id.dataBinding, this);
  }

  @Override
  public final void executeBindings() {
  }

  @Override
  public final boolean hasPendingBindings() {
    // Nothing is bound, so nothing is ever pending.
    return false;
  }
}
