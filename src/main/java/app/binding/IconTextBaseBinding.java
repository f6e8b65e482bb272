package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import navigation.TextIconModel;

/**
 * One text view showing a TextIconModel's title with its icon at the start.
 */
public abstract class IconTextBaseBinding extends ViewDataBinding {

  /**
   * A plain field, so setting it schedules no rebind by itself.
   */
  public TextIconModel model;

  public final MaterialTextView textView;

  public IconTextBaseBinding(Object _bindingComponent, View _root, MaterialTextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
}
