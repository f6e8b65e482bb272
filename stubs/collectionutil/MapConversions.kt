// kotlin.collections' Iterable<Pair>.toMap under the name app.multi.DataHolder uses.
package collectionutil

object MapConversions {
    @JvmStatic
    fun toMap(pairs: List<Any?>): Map<Any?, Any?> = pairs.map { it as Pair<*, *> }.toMap()
}
