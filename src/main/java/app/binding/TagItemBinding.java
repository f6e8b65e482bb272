package app.binding;

import android.view.View;

import androidx.databinding.f_2;

import calcs.TagView;

import com.google.android.material.textview.MaterialTextView;

/**
 * The header row of a group: the group's title as a link to its calculators.
 */
public abstract class TagItemBinding extends f_2 {

  public TagView model;

  public final MaterialTextView linkView;

  public TagItemBinding(Object _bindingComponent, View _root, MaterialTextView linkView) {
    super(0, _root, _bindingComponent);
    this.linkView = linkView;
  }
}
