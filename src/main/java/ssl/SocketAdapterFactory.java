/*
 * Pairs a support test for an SSL socket with creation of the matching TLS adapter.
 */
package ssl;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean isSupported(SSLSocket sslSocket);

    TlsSocketAdapter create(SSLSocket sslSocket);
}
