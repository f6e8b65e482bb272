// Stand-in for the static flag of OkHttp's okhttp3.internal.platform.ConscryptPlatform that the
// ssl.ConscryptAdapterFactory copy reads first: reading it loads the real platform class.
package platform;

import okhttp3.internal.platform.ConscryptPlatform;

public final class ConscryptState {
    public static final boolean supported = ConscryptPlatform.Companion.isSupported();

    private ConscryptState() {
    }
}
