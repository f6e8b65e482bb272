package app.binding;

import android.view.View;

import androidx.databinding.f_2;

import calcs.ShowAllView;

import com.google.android.material.button.MaterialButton;

/**
 * The "show all" row of a group: one button; model names the group.
 */
public abstract class ShowAllItemBinding extends f_2 {

  public ShowAllView model;

  public final MaterialButton button;

  public ShowAllItemBinding(Object _bindingComponent, View _root, MaterialButton button) {
    super(0, _root, _bindingComponent);
    this.button = button;
  }
}
