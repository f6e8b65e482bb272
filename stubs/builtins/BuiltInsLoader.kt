// kotlin-reflect's BuiltInsLoader under the name builtins.BuiltInsLoaderProvider uses.
package builtins

typealias BuiltInsLoader = kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader
