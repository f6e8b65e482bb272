package loader

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader

class ResourceLoaderFunction(private val receiver: BuiltInsResourceLoader) : (Any) -> Any? {
    override fun invoke(resourcePath: Any): Any? {
        val cls: Class<BuiltInsResourceLoader> = BuiltInsResourceLoader::class.java
        val classLoader: ClassLoader? = cls.getClassLoader()

        // Looks the path up through the class loader of BuiltInsResourceLoader first, then falls back to the
        // system class loader.
        classLoader?.getResourceAsStream(resourcePath as String)?.let {
            return it
        }
        return ClassLoader.getSystemResourceAsStream((resourcePath as String).toString())
    }
}
