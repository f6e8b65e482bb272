// kotlin.collections' EmptyMap under the name app.multi.DataHolder uses.
package collectionutil

object EmptyMap {
    @JvmField
    val INSTANCE: Map<Any?, Any?> = emptyMap()
}
