// Stand-in for the obfuscated facade q9.c_2 (R8 merged statics): n/e/m/k are kotlin.jvm.internal.Intrinsics'
// checkNotNullParameter/areEqual/checkNotNullExpressionValue/checkNotNull; H, A, B and Z are kotlin-reflect statics (ResolutionScope's default
// getContributedDescriptors, DescriptorFactory's enum valueOf()/values(), LazyJavaAnnotations' resolveAnnotations).
// Each hands on to the real function (the name filter is MemberScope.ALL_NAME_FILTER's accept-all).
package q9

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope

object c_2 {
    @JvmStatic
    fun n(value: Any?, paramName: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $paramName")
    }

    @JvmStatic
    fun e(first: Any?, second: Any?): Boolean = first == second

    /** Intrinsics.checkNotNullExpressionValue. */
    @JvmStatic
    fun m(value: Any?, expression: String) {
        if (value == null) throw NullPointerException("$expression must not be null")
    }

    /** Intrinsics.checkNotNull. */
    @JvmStatic
    fun k(value: Any?) {
        if (value == null) throw NullPointerException()
    }

    /** getContributedDescriptors with the default kind and name filters (mask 3: both defaulted). */
    @JvmStatic
    fun H(scope: ResolutionScope, kindFilter: DescriptorKindFilter?, mask: Int): Collection<DeclarationDescriptor> =
        scope.getContributedDescriptors(
            if (mask and 1 != 0 || kindFilter == null) DescriptorKindFilter.ALL else kindFilter,
            { true }
        )

    @JvmStatic
    fun A(enumClass: ClassDescriptor): SimpleFunctionDescriptor = DescriptorFactory.createEnumValueOfMethod(enumClass)

    @JvmStatic
    fun B(enumClass: ClassDescriptor): SimpleFunctionDescriptor = DescriptorFactory.createEnumValuesMethod(enumClass)

    @JvmStatic
    fun Z(context: LazyJavaResolverContext, owner: JavaAnnotationOwner): Annotations =
        LazyJavaAnnotationsKt.resolveAnnotations(context, owner)
}
