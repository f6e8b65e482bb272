package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.f_2;

/**
 * A frame with a loader on top, and no bound data.
 */
public abstract class FrameLoaderBinding extends f_2 {

  public final FrameLayout frameContainer;

  public final ProgressBar loader;

  public FrameLoaderBinding(Object _bindingComponent, View _root,
      FrameLayout frameContainer, ProgressBar loader) {
    super(0, _root, _bindingComponent);
    this.frameContainer = frameContainer;
    this.loader = loader;
  }
}
