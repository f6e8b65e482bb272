// Stand-in for the obfuscated facade j5.a_2 (R8 merged statics): M/N/S are kotlin.collections' listOf/mutableListOf, L is Array.iterator();
// k, D and x are kotlin-reflect statics (computeConstructorTypeParameters, NameResolver getName/getClassId).
// Each hands on to the real function.
package j5

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt

object a_2 {
    @JvmStatic
    fun <T> M(element: T): List<T> = listOf(element)

    @JvmStatic
    fun <T> N(vararg elements: T): List<T> = listOf(*elements)

    @JvmStatic
    fun <T> S(vararg elements: T): MutableList<T> = mutableListOf(*elements)

    @JvmStatic
    fun k(classifier: ClassifierDescriptorWithTypeParameters): List<TypeParameterDescriptor> =
        TypeParameterUtilsKt.computeConstructorTypeParameters(classifier)

    @JvmStatic
    fun D(nameResolver: NameResolver, index: Int): Name = NameResolverUtilKt.getName(nameResolver, index)

    @JvmStatic
    fun x(nameResolver: NameResolver, index: Int): ClassId = NameResolverUtilKt.getClassId(nameResolver, index)

    @JvmStatic
    fun <T> L(array: Array<out T>): Iterator<T> = array.iterator()
}
