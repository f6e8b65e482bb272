package app.logging;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

/**
 * The app's shared Moshi, created once in static init with the Kotlin reflection adapter factory
 * last.
 */
public abstract class LoggerHolder {
    public static final Moshi logger;

    static {
        Moshi.Builder loggerBuilder = new Moshi.Builder();
        KotlinJsonAdapterFactory logSink = new KotlinJsonAdapterFactory();
        loggerBuilder.addLast(logSink);
        logger = loggerBuilder.build();
    }
}
