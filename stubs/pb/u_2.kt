// Stand-in for kotlin-reflect's LazyJavaPackageScope under its obfuscated name pb.u_2 (its package fragment is
// protected/private in the real class): q is the package fragment whose classes app.flow.FlowLambda case 7 finds.
package pb

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment

class u_2(@JvmField val q: LazyJavaPackageFragment)
