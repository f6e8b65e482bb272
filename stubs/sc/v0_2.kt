// kotlin-reflect's TypeProjection under its obfuscated name sc.v0_2.
package sc

typealias v0_2 = kotlin.reflect.jvm.internal.impl.types.TypeProjection
