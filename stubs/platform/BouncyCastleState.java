// Stand-in for the static flag of OkHttp's okhttp3.internal.platform.BouncyCastlePlatform that the
// ssl.BouncyCastleAdapterFactory copy reads first: reading it loads the real platform class.
package platform;

import okhttp3.internal.platform.BouncyCastlePlatform;

public final class BouncyCastleState {
    public static final boolean supported = BouncyCastlePlatform.Companion.isSupported();

    private BouncyCastleState() {
    }
}
