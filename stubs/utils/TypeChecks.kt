// kotlin-reflect's TypeUtils.isNullableType under the name reflect.properties.PropertyFlagCheck calls (its
// isNotNullProperty check is `!isUnit()`).
package utils

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

fun KotlinType.isUnit(): Boolean = TypeUtils.isNullableType(this)
