/*
 * Rebuilds every outgoing request with an Application-Id header and a bearer Authorization header,
 * the token read from the preference store under access_token, then sends the rebuilt request down
 * the chain.
 */
package interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import prefs.AppPrefs;

public final class ApiAuthInterceptor implements Interceptor {
    public final AppPrefs tokenStore;

    public ApiAuthInterceptor(AppPrefs tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // addHeader appends rather than replaces, so a request that already carries either header
        // ends up with two values.
        builder.addHeader("Application-Id", "YOUR_APPLICATION_ID");
        // Before sign-in no token is stored, and the bearer token is then empty.
        builder.addHeader("Authorization", "Bearer ".concat(java.util.Objects.toString(tokenStore.get("access_token"), "")));
        return chain.proceed(builder.build());
    }
}
