// kotlin-reflect's JavaClass under its obfuscated name sb.g_2.
package sb

typealias g_2 = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
