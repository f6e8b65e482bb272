// Stand-in for kotlin-reflect's StaticScopeForKotlinEnum under its obfuscated name lc.p_2 (the real class is final
// and keeps its enum class private): c is the enum class whose valueOf()/values() app.functions.SwitchFunction
// case 8 builds.
package lc

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class p_2(@JvmField val c: ClassDescriptor)
