// kotlin.collections' singleOrNull under the name app.multi.DataHolder uses.
package collectionutil

object Iterables {
    @JvmStatic
    fun singleOrNull(elements: Iterable<*>): Any? = elements.singleOrNull()
}
