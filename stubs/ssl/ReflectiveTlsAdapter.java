// Stand-in for OkHttp's okhttp3.internal.platform.android.AndroidSocketAdapter under the name
// ssl.StandardAndroidSocketAdapter extends: each call hands on to the real adapter for the given socket class.
package ssl;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.AndroidSocketAdapter;

public class ReflectiveTlsAdapter implements TlsSocketAdapter {
    private final AndroidSocketAdapter real;

    @SuppressWarnings("unchecked")
    public ReflectiveTlsAdapter(Class sslSocketClass) {
        this.real = new AndroidSocketAdapter(sslSocketClass);
    }

    @Override
    public boolean isSupported(SSLSocket socket) {
        // This is OkHttp's matchesSocket, true for an instance of the given class; supportsAlpn
        // answers its isSupported.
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
