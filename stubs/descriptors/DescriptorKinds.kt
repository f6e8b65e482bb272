// kotlin-reflect's DescriptorUtils.isCompanionObject and isKindOf (a class of the given kind) under the names reflect.properties.FieldAccessorFactory
// uses; the kind codes count ClassKind from 1 (2 interface, 5 annotation class).
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils

val DeclarationDescriptor?.isCompanion: Boolean get() = DescriptorUtils.isCompanionObject(this)

fun DeclarationDescriptor?.isClass(kindCode: Int): Boolean = this is ClassDescriptor && kind == ClassKind.entries[kindCode - 1]
