package app.binding;

import android.view.View;

import androidx.databinding.f_2;

import com.google.android.material.textview.MaterialTextView;

import navigation.TextIconModel;

/**
 * One text view showing a TextIconModel's title with its icon at the start.
 */
public abstract class IconTextBaseBinding extends f_2 {

  public TextIconModel model;

  public final MaterialTextView textView;

  public IconTextBaseBinding(Object _bindingComponent, View _root, MaterialTextView textView) {
    super(0, _root, _bindingComponent);
    this.textView = textView;
  }
}
