/*
 * Asks ServiceLoader for a BuiltInsLoader and returns the first registered implementation. It
 * throws IllegalStateException when none can be found, so callers either get a loader or fail at
 * this point.
 */
package builtins

import java.util.ServiceLoader
import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader

/**
 * Returns the first [BuiltInsLoader] registered through [ServiceLoader].
 */
object BuiltInsLoaderProvider :
    () -> BuiltInsLoader
{
    override fun invoke(
    ): BuiltInsLoader {
        // The class loader of BuiltInsLoader itself is used, so the lookup reads the service
        // registrations visible to that loader.
        val loader =
            ServiceLoader.load(
                BuiltInsLoader::class.java,
                BuiltInsLoader::class.java.classLoader
            )

        return loader.firstOrNull()
            ?: throw IllegalStateException(
                "No BuiltInsLoader implementation was found. " +
                "Please ensure that the META-INF/services/ " +
                "is not stripped from your application and " +
                "that the Java virtual machine is not running under a security manager"
            )
    }
}
