// kotlin-reflect's Java annotation argument interfaces under the obfuscated sb names app.dispatch.DispatchFunction uses.
package sb

typealias k_2 = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument

typealias e_2 = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayAnnotationArgument
