@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

// Stand-ins for kotlin-reflect's lazy Java descriptors under the obfuscated pb names that app.dispatch.DispatchFunction
// uses: g_2 is LazyJavaClassDescriptor's type constructor's parameters lambda (e its class); d_2 is
// JvmPackageScope's kotlinScopes lambda (e the package fragment, d the resolver context).
package pb

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment

class g_2(@JvmField val e: Any?)

class d_2(@JvmField val e: LazyJavaPackageFragment, @JvmField val d: LazyJavaResolverContext)
