// kotlin-reflect's BuiltInsResourceLoader (loads the .kotlin_builtins resources) under the name
// app.reflect2.ReflectionClassFinder holds; loadResource hands on to the real loader.
package storage

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader

class LookupCache {
    private val loader = BuiltInsResourceLoader()

    fun loadResource(path: String): InputStream? = loader.loadResource(path)
}
