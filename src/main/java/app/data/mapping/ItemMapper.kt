package app.data.mapping

import kotlin.jvm.internal.Lambda
import transforms.ItemTransforms

object ItemMapper : Lambda<Any?>(1),
    (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? {
            // Anything other than an Item throws a ClassCastException here.
            val item = p1 as Item
            return ItemTransforms.convert(item)
        }
    }
