/*
 * Shows an EmptyView's text with its icon as the top compound drawable. The caller sets model, and
 * a rebind applies it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import calcs.EmptyView;

import com.google.android.material.textview.MaterialTextView;

import ru.ixviza.drhelp.R;

/**
 * Binding of item_calculators_empty: the model's text with its icon above it.
 */
public final class ItemCalculatorsEmptyBinding extends ViewDataBinding {

  public EmptyView model;

  public final MaterialTextView textView;

  public ItemCalculatorsEmptyBinding(View view) {
    this(view, mapBindings(null, view, 1, null, null));
  }

  private ItemCalculatorsEmptyBinding(View view, Object[] bindings) {
    super(null, view, 0);
    this.textView = (MaterialTextView) bindings[0];
    this.textView.setTag(null);
    view.setTag(R.id.dataBinding, this);
  }

  @Override
  public final void executeBindings() {
    EmptyView model = this.model;
    // With no model, the text and drawables are cleared so a reused item keeps nothing from its
    // earlier model. A resource id of 0 means no drawable.
    if (model == null) {
      this.textView.setText(null);
      this.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    } else {
      this.textView.setText(model.getText());
      this.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, model.getIcon(), 0, 0);
    }
  }

  /** The model is a plain field, so every pass rebinds it. */
  @Override
  public final boolean hasPendingBindings() {
    return true;
  }
}
