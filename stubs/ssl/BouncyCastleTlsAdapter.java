// Stand-in for OkHttp's okhttp3.internal.platform.android.BouncyCastleSocketAdapter under the name the
// ssl.BouncyCastleAdapterFactory copy creates: each call hands on to the real adapter.
package ssl;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;

public final class BouncyCastleTlsAdapter implements TlsSocketAdapter {
    private final BouncyCastleSocketAdapter real = new BouncyCastleSocketAdapter();

    @Override
    public boolean isSupported(SSLSocket socket) {
        // Answers OkHttp's matchesSocket, not its isSupported, which supportsAlpn answers instead.
        return real.matchesSocket(socket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        return real.getSelectedProtocol(socket);
    }

    @Override
    public boolean supportsAlpn() {
        return real.isSupported();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void configureProtocols(SSLSocket socket, String hostname, List protocols) {
        real.configureTlsExtensions(socket, hostname, protocols);
    }
}
