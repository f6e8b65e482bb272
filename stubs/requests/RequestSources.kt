// Stand-ins for an unidentified library's request factory (R8 merged it into the app.text.bidi.ContextAccess copy;
// nothing constructs that role) under the requests names the copy uses: a source builds a request of a kind for a
// callback. Called members only.
package requests

interface RequestParams

interface Request

interface Callback

interface RequestSource {
    fun createRequest(params: RequestParams?): Request?
}

/** A request of the given kind that reports to the callback. */
class RequestImpl(@JvmField val kind: Int, @JvmField val callback: Callback?) : Request
