// kotlin-reflect's KotlinType.constructor under the obfuscated member name r0() that callbacks.CapturedTypePredicate calls.
package callbacks

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

fun KotlinType.r0(): TypeConstructor = constructor
