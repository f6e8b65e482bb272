/*
 * Holds the five views of a scrolling page layout for the generated subclass to assign from the
 * inflated view tree: the root constraint layout, the toolbar, a scroll view, an update text and a
 * loader.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class ScrollPageBinding extends ViewDataBinding {

  public final MaterialTextView calcUpdate;

  public final ConstraintLayout rootLayout;

  public final ProgressBar loader;

  public final ScrollView scrollRoot;

  public final MaterialToolbar toolbar;

  public ScrollPageBinding(Object _bindingComponent, View _root,
      MaterialTextView calcUpdate, ConstraintLayout rootLayout, ProgressBar loader, ScrollView scrollRoot,
      MaterialToolbar toolbar) {
    // Passes 0 as the count of observed local fields, since this layout binds no observable data.
    super(_bindingComponent, _root, 0);
    this.calcUpdate = calcUpdate;
    this.rootLayout = rootLayout;
    this.loader = loader;
    this.scrollRoot = scrollRoot;
    this.toolbar = toolbar;
  }
}
