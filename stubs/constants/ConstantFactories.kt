// kotlin-reflect's unsigned and primitive constant values and the array type supplier, under the names the copied
// AnnotationDeserializer (app.multi.DataHolder) calls: each builds the real constant class for its value type.
package constants

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.DoubleValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.FloatValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UIntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ULongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UShortValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

fun UnsignedConstant(value: Byte): UByteValue = UByteValue(value)

fun UnsignedConstant(value: Short): UShortValue = UShortValue(value)

fun UnsignedConstant(value: Int): UIntValue = UIntValue(value)

fun UnsignedConstant(value: Long): ULongValue = ULongValue(value)

fun PrimitiveConstant(value: Float): FloatValue = FloatValue(value)

fun PrimitiveConstant(value: Double): DoubleValue = DoubleValue(value)

fun PrimitiveConstant(value: Boolean): BooleanValue = BooleanValue(value)

/** The array's type is the expected type, whatever the module. */
fun TypeSupplier(expectedType: KotlinType, kind: Int): (ModuleDescriptor) -> KotlinType = { expectedType }
