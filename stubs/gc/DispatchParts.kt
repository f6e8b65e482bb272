// kotlin-reflect's constant values under the obfuscated gc names app.dispatch.DispatchFunction builds.
package gc

typealias i_2 = kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue

typealias b_2 = kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
