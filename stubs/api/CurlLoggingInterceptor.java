// Stand-in for ok2curl's CurlInterceptor (com.github.mrmike:ok2curl, not served by Maven Central):
// an OkHttp interceptor that logs each request as the equivalent curl command, then proceeds.
package api;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public final class CurlLoggingInterceptor implements Interceptor {

    /** Receives each curl command line (ok2curl's Loggable). */
    public interface Logger {
        void log(String message);
    }

    public final Logger logger;

    public CurlLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log(toCurl(request));
        return chain.proceed(request);
    }

    public static String toCurl(Request request) throws IOException {
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());
        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            curl.append(" -H \"").append(headers.name(i)).append(": ").append(headers.value(i)).append('"');
        }
        RequestBody body = request.body();
        if (body != null) {
            MediaType type = body.contentType();
            if (type != null && headers.get("Content-Type") == null) {
                curl.append(" -H \"Content-Type: ").append(type).append('"');
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            curl.append(" -d '").append(buffer.readString(StandardCharsets.UTF_8)).append('\'');
        }
        return curl.append(" \"").append(request.url()).append('"').toString();
    }
}
