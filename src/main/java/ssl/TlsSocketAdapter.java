/*
 * Operations on an SSL socket for ALPN: testing support, configuring the offered protocols and
 * reading the one selected.
 */
package ssl;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsSocketAdapter {
    boolean isSupported(SSLSocket sslSocket);

    String getSelectedProtocol(SSLSocket sslSocket);

    boolean supportsAlpn();

    void configureProtocols(SSLSocket sslSocket, String hostname, List protocols);
}
