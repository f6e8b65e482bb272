// Stand-in for play-services-measurement's upload response handler (obfuscated, not served): receives the outcome
// that app.multi.DataHolder's ResponseCallback role hands on.
package analytics

interface ResponseHandler {
    fun handleResponse(failed: Boolean, policy: Int, exception: Throwable?, data: ByteArray?)
}
