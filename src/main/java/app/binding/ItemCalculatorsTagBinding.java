package app.binding;

import android.view.View;

import calcs.TagView;

import com.google.android.material.textview.MaterialTextView;

import ru.ixviza.drhelp.R;

/**
 * Binding of item_calculators_tag: each pass shows the model's title; no model shows an empty
 * text.
 */
public final class ItemCalculatorsTagBinding extends TagItemBinding {

  public ItemCalculatorsTagBinding(View view) {
    // The root view is the text view itself.
    this(view, mapBindings(null, view, 1, null, null));
  }

  private ItemCalculatorsTagBinding(View view, Object[] bindings) {
    super(null, view, (MaterialTextView) bindings[0]);
    this.linkView.setTag(null);
    view.setTag(R.id.dataBinding, this);
  }

  @Override
  public final void executeBindings() {
    TagView model = this.model;
    // A null model clears the text, so a recycled row never keeps an old title.
    this.linkView.setText(model != null ? model.getTitle() : null);
  }

  /** The model is a plain field, so every pass rebinds it. */
  @Override
  public final boolean hasPendingBindings() {
    return true;
  }
}
