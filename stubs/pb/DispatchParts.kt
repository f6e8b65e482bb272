@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

// Stand-ins for kotlin-reflect's lazy Java descriptors under the obfuscated pb names that app.dispatch.DispatchFunction
// uses: h_2 is LazyJavaClassDescriptor; g_2 is its type constructor's parameters lambda (e its class); d_2 is
// JvmPackageScope's kotlinScopes lambda (e the package fragment, d the resolver context).
package pb

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment

typealias h_2 = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor

class g_2(@JvmField val e: Any?)

class d_2(@JvmField val e: LazyJavaPackageFragment, @JvmField val d: LazyJavaResolverContext)
