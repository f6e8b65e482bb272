// Glide's Util.getBitmapByteSize under the name app.multi.DataHolder uses.
package imaging

import android.graphics.Bitmap
import com.bumptech.glide.util.Util

object BitmapSizes {
    @JvmStatic
    fun byteSize(bitmap: Bitmap): Int = Util.getBitmapByteSize(bitmap)
}
