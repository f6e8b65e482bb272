/*
 * Casts its one untyped argument to Item and returns what ItemTransforms.convert makes of it.
 */
package app.data.mapping

import kotlin.jvm.internal.Lambda
import transforms.ItemTransforms

object ItemMapper : Lambda<Any?>(1),
    (Any?) -> Any? {
        override fun invoke(value: Any?): Any? {
            val item = value as Item
            return ItemTransforms.convert(item)
        }
    }
