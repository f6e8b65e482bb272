// Stand-in for Glide's GroupedLinkedMap (package-private in Glide) under the name app.multi.DataHolder uses: values
// grouped by key, groups kept in least-recently-used order; removeLast takes a value from the least recently used
// non-empty group.
package app.multi

import bitmappool.BitmapKey

class KeyedGroups(private val kind: Int) {
    private val groups = LinkedHashMap<Any, ArrayList<Any?>>(16, 0.75f, true)

    fun get(key: Any): Any? {
        val group = groups[key]
        val value = if (group.isNullOrEmpty()) null else group.removeAt(group.size - 1)
        (key as? BitmapKey)?.offer()
        return value
    }

    fun put(key: Any, value: Any?) {
        // This read makes the group most recent; Glide's put adds new groups as least recent.
        val group = groups[key]
        if (group == null) {
            groups[key] = arrayListOf(value)
        } else {
            group.add(value)
            (key as? BitmapKey)?.offer()
        }
    }

    fun removeLast(): Any? {
        val iterator = groups.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value.isNotEmpty()) {
                val value = entry.value.removeAt(entry.value.size - 1)
                if (entry.value.isEmpty()) {
                    iterator.remove()
                    (entry.key as? BitmapKey)?.offer()
                }
                return value
            }
            iterator.remove()
        }
        return null
    }

    override fun toString(): String =
        "GroupedLinkedMap( " + groups.entries.joinToString(", ") { "{" + it.key + ":" + it.value.size + "}" } + " )"
}
