/*
 * Holds a frame container and a loading progress bar found in an inflated layout, for the
 * generated subclass to assign.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLoaderBinding extends ViewDataBinding {

  public final FrameLayout frameContainer;

  public final ProgressBar loader;

  public FrameLoaderBinding(Object _bindingComponent, View _root,
      FrameLayout frameContainer, ProgressBar loader) {
    super(_bindingComponent, _root, 0);
    this.frameContainer = frameContainer;
    this.loader = loader;
  }
}
