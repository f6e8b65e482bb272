@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

// Stand-ins for kotlin-reflect's Java annotation components (load.java.components) under the obfuscated mb names that
// app.dispatch.DispatchFunction's kinds 25 and 26 (the allValueArguments lambdas of JavaRetentionAnnotationDescriptor
// and JavaTargetAnnotationDescriptor) use, handing on to the real ones: j_2 and k_2 hold the annotation's first
// argument; e_2 is JavaAnnotationTargetMapper's name tables; d_2.d the type
// of the mapped target array.
package mb

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinTarget
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import java.util.EnumSet

class j_2(@JvmField val c: JavaAnnotationArgument?)

class k_2(@JvmField val c: JavaAnnotationArgument?)

object e_2 {
    /** Java ElementType names to Kotlin targets. */
    @JvmField
    val a: Map<String, EnumSet<KotlinTarget>> = readTable("targetNameLists")

    /** Java RetentionPolicy names to Kotlin retentions. */
    @JvmField
    val b: Map<String, KotlinRetention> = readTable("retentionNameList")

    @Suppress("UNCHECKED_CAST")
    private fun <T> readTable(name: String): T =
        JavaAnnotationTargetMapper::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as T
}

object d_2 {
    /** The type of the allowed-targets array in a module, as the real mapper computes it. */
    @JvmField
    val d: (ModuleDescriptor) -> KotlinType = { module ->
        JavaAnnotationTargetMapper::class.java
            .getDeclaredMethod("mapJavaTargetArguments\$lambda\$2", ModuleDescriptor::class.java)
            .apply { isAccessible = true }
            .invoke(null, module) as KotlinType
    }
}
