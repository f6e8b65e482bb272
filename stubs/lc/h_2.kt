// Stand-in for kotlin-reflect's GivenFunctionsMemberScope under its obfuscated name lc.h_2: extends the real
// scope and hands its protected containing class (c) and declared functions (h) to the copied
// allDescriptors lambda in app.functions.SwitchFunction case 7.
package lc

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

abstract class h_2(storageManager: StorageManager, containingClass: ClassDescriptor) :
    GivenFunctionsMemberScope(storageManager, containingClass) {
    val c: ClassDescriptor
        get() = containingClass

    fun h(): List<FunctionDescriptor> = computeDeclaredFunctions()
}
