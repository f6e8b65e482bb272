// kotlin-reflect's CapturedTypeConstructor under its obfuscated name fc.b_2.
package fc

typealias b_2 = kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
