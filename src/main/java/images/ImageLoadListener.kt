package images

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener of an image load: onFailed (if any) when the load fails, onLoaded when the image
 * is ready. Glide still shows the result itself.
 */
class ImageLoadListener(
    private val onFailed: (() -> Unit)?,
    private val onLoaded: () -> Unit,
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        onFailed?.invoke()
        // Returning false lets Glide go on to its own error handling.
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        onLoaded()
        // Returning false lets Glide set the image on the target itself.
        return false
    }
}
