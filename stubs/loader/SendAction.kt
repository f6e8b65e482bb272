// kotlin-reflect's BuiltInsResourceLoader under the name loader.ResourceLoaderFunction uses.
package loader

typealias SendAction = kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader
