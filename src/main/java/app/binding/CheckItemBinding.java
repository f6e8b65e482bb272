/*
 * Holds the views of a checkable list row (a checked text view, its container and a title) plus
 * the row's CalcItemView model, for the generated binding subclass to fill in and drive.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

import calcs.CalcItemView;

import com.google.android.material.textview.MaterialTextView;

public abstract class CheckItemBinding extends ViewDataBinding {

  /**
   * The subclass's executeBindings reads this field, but assigning it sets no dirty flag, so the
   * views change only on the next rebind.
   */
  public CalcItemView itemModel;

  public final AppCompatCheckedTextView checkView;

  public final LinearLayout container;

  public final MaterialTextView titleView;

  public CheckItemBinding(Object _bindingComponent, View _root,
      AppCompatCheckedTextView checkView, LinearLayout container,
      MaterialTextView titleView) {
    super(_bindingComponent, _root, 0);
    this.checkView = checkView;
    this.container = container;
    this.titleView = titleView;
  }
}
