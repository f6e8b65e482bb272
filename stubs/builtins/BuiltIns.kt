// kotlin-reflect's KotlinBuiltIns under the name app.multi.DataHolder uses.
package builtins

typealias BuiltIns = kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
