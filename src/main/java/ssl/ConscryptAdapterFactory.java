package ssl;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

import platform.ConscryptCheck;
import platform.ConscryptState;

/**
 * Accepts a socket only when the Conscrypt check passes and Conscrypt recognises the socket.
 */
public final class ConscryptAdapterFactory implements SocketAdapterFactory {
    @Override
    public final boolean isSupported(SSLSocket javaSocket) {
        // reading the flag loads the platform class first
        boolean supported = ConscryptState.supported;
        return ConscryptCheck.isAvailable() && Conscrypt.isConscrypt(javaSocket);
    }

    @Override
    public final TlsSocketAdapter create(SSLSocket javaSocket) {
        // The socket is not inspected; callers check isSupported first.
        return new ConscryptTlsAdapter();
    }
}
