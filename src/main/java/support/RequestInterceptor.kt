package support

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Headers of the login module's two clients: kind 1 (login service) asks for JSON and names the
 * application as the identity server expects (app.auth.AuthApi sends the same); kind 0 (statistics
 * service) asks for the plain-text answers its scalar converter reads.
 */
class RequestInterceptor(private val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // Every kind other than 1 gets only the plain-text Accept header.
        if (kind == 1) {
            // header replaces any value the request already carries rather than adding a second
            // one.
            builder.header("Accept", "application/json")
            builder.header("Application-Id", "YOUR_APPLICATION_ID")
        } else {
            builder.header("Accept", "text/plain")
        }
        return chain.proceed(builder.build())
    }
}
