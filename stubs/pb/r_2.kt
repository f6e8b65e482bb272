// Stand-in for kotlin-reflect's LazyJavaPackageScope.KotlinClassLookupResult.Found (private in the real class) under
// its obfuscated name pb.r_2: f is the class found.
package pb

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class r_2(@JvmField val f: ClassDescriptor)
