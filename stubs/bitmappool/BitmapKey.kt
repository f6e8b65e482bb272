// Stand-in for Glide's AttributeStrategy.Key (package-private in Glide): a pooled bitmap key compared by size and
// config; offer() returns it to its pool.
package bitmappool

import android.graphics.Bitmap

class BitmapKey(private val pool: KeyPool) {
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var config: Bitmap.Config? = null

    fun offer() = pool.offer(this)

    override fun equals(other: Any?): Boolean =
        other is BitmapKey && width == other.width && height == other.height && config == other.config

    override fun hashCode(): Int = 31 * (31 * width + height) + (config?.hashCode() ?: 0)

    override fun toString(): String = "[" + width + "x" + height + "], " + config
}
