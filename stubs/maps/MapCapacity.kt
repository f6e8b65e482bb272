// kotlin.collections' mapCapacity (internal in the stdlib) under the name app.multi.DataHolder uses: the HashMap
// capacity that holds the expected size without rehashing.
package maps

object MapCapacity {
    @JvmStatic
    fun of(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75f) + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }
}
