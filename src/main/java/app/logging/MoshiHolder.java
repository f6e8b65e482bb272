package app.logging;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

/**
 * The app's shared Moshi, created once in static init with the Kotlin reflection adapter factory
 * last.
 */
public abstract class MoshiHolder {
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        KotlinJsonAdapterFactory adapterFactory = new KotlinJsonAdapterFactory();
        // addLast keeps reflection behind any adapter or factory added with add.
        builder.addLast(adapterFactory);
        moshi = builder.build();
    }
}
