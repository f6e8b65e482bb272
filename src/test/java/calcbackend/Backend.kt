package calcbackend

import api.BackendHost
import android.content.Context
import org.robolectric.shadows.ShadowLooper
import ru.ixviza.drhelp.R

/**
 * The calculators backend stand-in for a test class: started, and the app's backend host pointed at
 * it, before the application starts (its API client is built in App.onCreate).
 */
object Backend {
    /** The source date of the bundled catalog. */
    const val BUNDLED = 1608113218000L

    /**
     * This must run before the application is created, since the property is read when
     * App.onCreate builds the API client.
     */
    fun start(): CalcBackendServer =
        CalcBackendServer.start().also { System.setProperty(BackendHost.PROPERTY, it.url()) }

    /**
     * Clearing the property keeps a later class from pointing at a closed server.
     */
    fun stop(server: CalcBackendServer) {
        server.close()
        System.clearProperty(BackendHost.PROPERTY)
    }

    /** Runs the main looper until get() gives a value (background work finishes meanwhile). */
    fun <T : Any> waitFor(what: String, get: () -> T?): T {
        // There is a 30 s limit, polled every 20 ms. Each round idles the main looper first, so
        // posted results are delivered before get() looks.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            // The deadline is checked after get(), so a value ready at the last round still
            // counts.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The server holds the catalog the app ships with (the bundled archive and calculators). */
    fun publishBundled(server: CalcBackendServer, context: Context) {
        val archive = context.resources.openRawResource(R.raw.default_calculators_source).use { it.readBytes() }
        val calculators = context.resources.openRawResource(R.raw.default_calculators).use { it.readBytes().decodeToString() }
        // The archive is published under BUNDLED, the source date of the app's own catalog.
        server.publishArchive(BUNDLED, archive, calculators)
    }

    /** A catalog's calculators as the API lists them: id to (name, alias), all in one tag. */
    fun calculators(tagId: Long, tag: String, vararg calcs: Triple<Long, String, String>): String =
        calcs.joinToString(",", "[", "]") { (id, name, alias) ->
            """{"id":$id,"name":"$name","alias":"$alias","createdAt":0,"useDate":0,"tags":[{"id":$tagId,"name":"$tag"}]}"""
        }
}
