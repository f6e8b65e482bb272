@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE")
// kotlin-reflect's KPropertyImplKt.boundReceiver (the bound receiver of a property accessor) under the name
// reflect.properties.FieldAccessorFactory calls.
package helpers

import kotlin.reflect.jvm.internal.KPropertyImpl

fun KPropertyImpl.Accessor<*, *>.companionOwner(): Any? = property.boundReceiver
