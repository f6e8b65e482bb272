/*
 * Supplies a BouncyCastle TLS adapter for BCSSLSocket instances, and only while the BouncyCastle
 * platform reports support. create ignores the socket and returns a new adapter.
 */
package ssl;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLSocket;

import okhttp3.internal.platform.BouncyCastlePlatform;

public final class BouncyCastleAdapterFactory implements SocketAdapterFactory {
    @Override
    public final boolean isSupported(SSLSocket socket) {
        return BouncyCastlePlatform.Companion.isSupported() && (socket instanceof BCSSLSocket);
    }

    @Override
    public final TlsSocketAdapter create(SSLSocket socket) {
        return new BouncyCastleTlsAdapter();
    }
}
