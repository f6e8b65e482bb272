// Stand-in for play-services-measurement's upload response callback (an obfuscated zz* interface no served
// version names) under the name app.multi.DataHolder implements.
package analytics

interface ResponseCallback {
    fun logError(message: String?, policy: Int, exception: Throwable?, data: ByteArray?, statusCode: Map<Any?, Any?>?)
}
