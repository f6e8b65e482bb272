/*
 * Wraps a SocketAdapterFactory as a TlsSocketAdapter whose real adapter is created lazily, on the
 * first protocol call with a socket the factory supports, and then kept. Until that happens,
 * getSelectedProtocol returns null and configureProtocols does nothing.
 */
package ssl;

import java.util.List;

import javax.net.ssl.SSLSocket;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSocketAdapter implements TlsSocketAdapter {
    /**
     * Set once under the lock and never cleared. After that, both protocol calls use it for any
     * socket without asking the factory again.
     */
    public TlsSocketAdapter delegate;
    public final SocketAdapterFactory socketAdapterFactory;

    public DelegatingSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        this.socketAdapterFactory = socketAdapterFactory;
    }

    @Override // ssl.TlsSocketAdapter
    public final boolean isSupported(SSLSocket sslSocket) {
        return this.socketAdapterFactory.isSupported(sslSocket);
    }

    @Override // ssl.TlsSocketAdapter
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        TlsSocketAdapter socketAdapter;
        synchronized (this) {
            if (this.delegate == null && this.socketAdapterFactory.isSupported(sslSocket)) {
                this.delegate = this.socketAdapterFactory.create(sslSocket);
            }
            // The adapter is read inside the lock but used outside it, so a slow TLS call does not
            // hold the lock.
            socketAdapter = this.delegate;
        }
        if (socketAdapter != null) {
            return socketAdapter.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override // ssl.TlsSocketAdapter
    public final boolean supportsAlpn() {
        return true;
    }

    @Override // ssl.TlsSocketAdapter
    public final void configureProtocols(SSLSocket sslSocket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        TlsSocketAdapter socketAdapter;
        synchronized (this) {
            if (this.delegate == null && this.socketAdapterFactory.isSupported(sslSocket)) {
                this.delegate = this.socketAdapterFactory.create(sslSocket);
            }
            socketAdapter = this.delegate;
        }
        if (socketAdapter != null) {
            socketAdapter.configureProtocols(sslSocket, hostname, protocols);
        }
    }
}
