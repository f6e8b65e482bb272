/*
 * Loads the picture for an ImageModel into an ImageView with Glide. On a rebind it follows the
 * model's advert field to its url. When that url is non-null, it starts a Drawable request with a
 * default cross-fade transition. The constructor maps the frame root and the image, tags the root
 * with this binding and invalidates, so the first pass runs with whatever imageModel holds at that
 * time.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import calcs.ImageModel;

import model.ImageInfo;

import ru.ixviza.drhelp.R;


public final class ImageItemBindingImpl extends ImageItemBinding {

  public ImageItemBindingImpl(View view) {
    this(view, mapBindings(null, view, 2, null, null));
  }
  private ImageItemBindingImpl(View view, Object[] bindings) {
    super(null, view
        , (ImageView) bindings[1]
        );
    this.image.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        ImageInfo imageModelInfo = null;
        ImageModel imageModel = this.imageModel;
        String imageModelInfoUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model or a null advert leaves the url null, and then no load is started
                // and the image view is not touched.
                if (imageModel != null) {
                    // read imageModel.info
                    imageModelInfo = imageModel.advert;
                }

                if (imageModelInfo != null) {
                    // read imageModel.info.url
                    imageModelInfoUrl = imageModelInfo.url;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageView imageView = this.image;
            if (imageModelInfoUrl != null) {
                int radius = (int) 0.0F;
                Context context = imageView.getContext();
                // Throws a NullPointerException when the view yields no context, before Glide is
                // asked for a request manager.
                if (context == null) {
                    throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                }
                RequestManager requestManager = Glide.with(context);
                // as(Drawable.class) fixes the resource type of the request before the url is
                // loaded.
                RequestBuilder<Drawable> request = requestManager.as(Drawable.class);
                request = request.load(imageModelInfoUrl);
                // Corner transformations are only applied for a non-zero radius.
                if (radius != 0) {
                    Transformation<Bitmap>[] transforms = new Transformation[]{new CenterCrop(), new RoundedCorners(radius)};
                    request = request.transform(new MultiTransformation<>(transforms));
                }
                // A cross-fade built from the factory's default settings fades the new drawable in
                // over what was shown before.
                DrawableTransitionOptions transition = new DrawableTransitionOptions();
                DrawableCrossFadeFactory.Builder fadeSettings = new DrawableCrossFadeFactory.Builder();
                transition.crossFade(fadeSettings.build());
                request = request.transition(transition);
                // into(imageView) starts the asynchronous load with the view as its target and
                // replaces any earlier request for that view.
                request.into(imageView);
            }
        }
  }
}
