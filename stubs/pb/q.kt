// Stand-in for kotlin-reflect's LazyJavaPackageScope.FindClassRequest (private in the real class) under its
// obfuscated name pb.q: a is the class name, b the Java class when one is already known.
package pb

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.name.Name

class q(@JvmField val a: Name, @JvmField val b: JavaClass?)
