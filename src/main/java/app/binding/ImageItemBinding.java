/*
 * Holds the single image view of an image item layout and the ImageModel whose picture the
 * generated subclass loads into it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import calcs.ImageModel;

public abstract class ImageItemBinding extends ViewDataBinding {

  public ImageModel imageModel;

  public final ImageView image;

  public ImageItemBinding(Object _bindingComponent, View _root, ImageView image) {
    super(_bindingComponent, _root, 0);
    this.image = image;
  }
}
