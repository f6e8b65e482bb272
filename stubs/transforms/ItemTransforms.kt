// Stand-in for the unidentified library function that the app.data.mapping.ItemMapper copy hands each item to: it
// yields the item's value.
package transforms

import app.data.mapping.Item

object ItemTransforms {
    @JvmStatic
    fun convert(item: Item): Any? = item.value
}
