/*
 * Supplies a Conscrypt TLS adapter when the Conscrypt platform is available and Conscrypt
 * recognises the socket. create ignores the socket and returns a new adapter.
 */
package ssl;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

import okhttp3.internal.platform.ConscryptPlatform;

public final class ConscryptAdapterFactory implements SocketAdapterFactory {
    @Override
    public final boolean isSupported(SSLSocket javaSocket) {
        return ConscryptPlatform.Companion.isSupported() && Conscrypt.isConscrypt(javaSocket);
    }

    @Override
    public final TlsSocketAdapter create(SSLSocket javaSocket) {
        return new ConscryptTlsAdapter();
    }
}
