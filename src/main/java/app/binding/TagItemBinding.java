package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import calcs.TagView;

import com.google.android.material.textview.MaterialTextView;

/**
 * The header row of a group: the group's title as a link to its calculators.
 */
public abstract class TagItemBinding extends ViewDataBinding {

  /**
   * The constructor leaves it unset, so it stays null until assigned.
   */
  public TagView model;

  public final MaterialTextView linkView;

  public TagItemBinding(Object _bindingComponent, View _root, MaterialTextView linkView) {
    super(_bindingComponent, _root, 0);
    this.linkView = linkView;
  }
}
