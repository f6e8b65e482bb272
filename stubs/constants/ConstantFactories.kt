// kotlin-reflect's array type supplier under the name the copied AnnotationDeserializer (app.multi.DataHolder) calls.
package constants

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** The array's type is the expected type, whatever the module. */
fun TypeSupplier(expectedType: KotlinType, kind: Int): (ModuleDescriptor) -> KotlinType = { expectedType }
