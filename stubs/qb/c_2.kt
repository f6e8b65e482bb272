// Stand-in for the obfuscated kotlin-reflect lazy Java type internal qb.c_2: app.functions.SwitchFunction
// case 1 builds a type from the classifier of its type constructor f.
package qb

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

class c_2(@JvmField val f: TypeConstructor)
