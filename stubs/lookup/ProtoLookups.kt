// kotlin-reflect's deserialization lookups under the name the copied AnnotationDeserializer (app.multi.DataHolder)
// uses: names and class ids from the name table, the annotation class across module dependencies, and list indices.
package lookup

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt

object ProtoLookups {
    @JvmStatic
    fun name(nameResolver: NameResolver, index: Int): Name = NameResolverUtilKt.getName(nameResolver, index)

    @JvmStatic
    fun classId(nameResolver: NameResolver, index: Int): ClassId = NameResolverUtilKt.getClassId(nameResolver, index)

    @JvmStatic
    fun findClass(module: ModuleDescriptor, classId: ClassId, notFoundClasses: NotFoundClasses): ClassDescriptor =
        FindClassInModuleKt.findNonGenericClassAcrossDependencies(module, classId, notFoundClasses)

    @JvmStatic
    fun indices(elements: Collection<*>): IntRange = elements.indices
}
