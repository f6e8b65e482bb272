package ssl;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * TLS hooks for one library. getSelectedProtocol may return null, as the delegating implementation
 * does when no delegate applies.
 */
public interface TlsSocketAdapter {
    boolean isSupported(SSLSocket sSLSocket);

    String getSelectedProtocol(SSLSocket sSLSocket);

    boolean supportsAlpn();

    void configureProtocols(SSLSocket sslSocket, String str, List list);
}
