// Stand-in for OkHttp's okhttp3.internal.platform.ConscryptPlatform.Companion.isSupported(), under the
// name the ssl.ConscryptAdapterFactory copy calls.
package platform;

import okhttp3.internal.platform.ConscryptPlatform;

public final class ConscryptCheck {
    private ConscryptCheck() {
    }

    public static boolean isAvailable() {
        return ConscryptPlatform.Companion.isSupported();
    }
}
