// Stand-in for kotlin-reflect's LazyJavaClassMemberScope under its obfuscated name pb.n_2: the copied lambdas in
// app.flow.FlowLambda (cases 5 and 6) read members that are private in the real final class, so this declares them:
// o/p the nested class and enum entry indexes, r the owner class, s the Java class, and the two method searches
// (u: in supertypes, v: by name, as R8's static accessors).
package pb

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue

abstract class n_2 {
    abstract val o: NotNullLazyValue<Set<Name>>
    abstract val p: NotNullLazyValue<Map<Name, JavaField>>
    abstract val r: ClassDescriptor
    abstract val s: JavaClass

    abstract fun searchMethodsByNameWithoutBuiltinMagic(name: Name): Collection<SimpleFunctionDescriptor>

    abstract fun searchMethodsInSupertypesWithoutBuiltinMagic(name: Name): Collection<SimpleFunctionDescriptor>

    abstract fun getFunctionNames(): Set<Name>

    abstract fun getVariableNames(): Set<Name>

    companion object {
        @JvmStatic
        fun u(scope: n_2, name: Name): Collection<SimpleFunctionDescriptor> =
            scope.searchMethodsInSupertypesWithoutBuiltinMagic(name)

        @JvmStatic
        fun v(scope: n_2, name: Name): Collection<SimpleFunctionDescriptor> = scope.searchMethodsByNameWithoutBuiltinMagic(name)
    }
}
