// Stand-in for Room's InvalidationTracker (its observer map is package-private in Room) under the name
// app.dispatch2.SwitchTask uses: tracker.observerMap maps each observer to the wrapper notified of changed tables.
package tasks

class InvalidationClient(@JvmField val tracker: Tracker) {
    class Tracker {
        @JvmField
        val observerMap: MutableMap<Any, ObserverWrapper> = LinkedHashMap()
    }

    interface ObserverWrapper {
        fun notifyTables(tables: Array<String>)
    }
}
