package interceptor;

import chain.ConfigHolder;

import http.Interceptor;
import http.RequestBuilder;
import http.Response;

import requests.Request;

import storage.TokenStore;

public final class ApiAuthInterceptor implements Interceptor {
    public final TokenStore tokenStore;

    public ApiAuthInterceptor(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public final Response intercept(ConfigHolder chain) {
        Request request = chain.request;
        // The headers go on a copy built from the request, and the chain proceeds with that copy.
        RequestBuilder builder = new RequestBuilder(request);
        builder.addHeader("Application-Id", "YOUR_APPLICATION_ID");
        // If the store returns null, concat throws NullPointerException.
        builder.addHeader("Authorization", "Bearer ".concat(tokenStore.get("access_token")));
        return chain.proceed(builder.build());
    }
}
