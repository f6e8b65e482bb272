// kotlin.collections' collectionSizeOrDefault(10) under the name app.multi.DataHolder uses.
package collectionutil

object CollectionSizes {
    @JvmStatic
    fun sizeOf(elements: Iterable<*>): Int = if (elements is Collection<*>) elements.size else 10
}
