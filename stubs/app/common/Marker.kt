// Stand-in for kotlinx-coroutines' internal Symbol (internal.Symbol, not reachable from Kotlin outside the
// library) under the name app.coroutine.context.ThreadContextKt uses: a named marker object; kind is the tag
// of the merged class the copies construct it with.
package app.common

class Marker(@JvmField val symbol: String, @JvmField val kind: Int) {
    override fun toString(): String = "<$symbol>"
}
