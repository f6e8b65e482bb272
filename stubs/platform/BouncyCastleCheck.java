// Stand-in for OkHttp's okhttp3.internal.platform.BouncyCastlePlatform.Companion.isSupported(), under the
// name the ssl.BouncyCastleAdapterFactory copy calls.
package platform;

import okhttp3.internal.platform.BouncyCastlePlatform;

public final class BouncyCastleCheck {
    private BouncyCastleCheck() {
    }

    public static boolean isAvailable() {
        return BouncyCastlePlatform.Companion.isSupported();
    }
}
