package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import calcs.ShowAllView;

import com.google.android.material.button.MaterialButton;

/**
 * The "show all" row of a group: one button; model names the group.
 */
public abstract class ShowAllItemBinding extends ViewDataBinding {

  /**
   * Not set by the constructor, so it is null until assigned.
   */
  public ShowAllView model;

  public final MaterialButton button;

  public ShowAllItemBinding(Object _bindingComponent, View _root, MaterialButton button) {
    super(_bindingComponent, _root, 0);
    this.button = button;
  }
}
