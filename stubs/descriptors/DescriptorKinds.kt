// kotlin-reflect's DescriptorUtils.isKindOf (a class of the given kind) under the name reflect.properties.FieldAccessorFactory
// uses; the kind codes count ClassKind from 1 (2 interface, 5 annotation class).
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

fun DeclarationDescriptor?.isClass(kindCode: Int): Boolean = this is ClassDescriptor && kind == ClassKind.entries[kindCode - 1]
