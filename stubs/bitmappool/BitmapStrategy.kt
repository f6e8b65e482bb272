// Stand-in for Glide's LruPoolStrategy (package-private in Glide) under the name app.multi.DataHolder implements.
package bitmappool

import android.graphics.Bitmap

interface BitmapStrategy {
    fun obtainBitmap(width: Int, height: Int, bitmapConfig: Bitmap.Config?): Bitmap?

    fun recycleBitmap(bitmap: Bitmap)

    fun formatBitmapKey(width: Int, height: Int, config: Bitmap.Config?): String

    fun getBitmapSize(value: Bitmap): Int

    fun bitmapKey(bitmap: Bitmap): String

    fun removeLast(): Bitmap?
}
