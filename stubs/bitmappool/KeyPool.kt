// Stand-in for Glide's BaseKeyPool of AttributeStrategy keys (package-private in Glide): reuses up to 20 keys.
package bitmappool

import java.util.ArrayDeque

class KeyPool(private val kind: Int) {
    private val keys = ArrayDeque<BitmapKey>(MAX_SIZE)

    fun obtain(): Any = keys.poll() ?: BitmapKey(this)

    fun offer(key: BitmapKey) {
        if (keys.size < MAX_SIZE) keys.offer(key)
    }

    private companion object {
        const val MAX_SIZE = 20
    }
}
