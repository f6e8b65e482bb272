/*
 * Supplies WorkManager workers with a JSON serializer and two TLS contexts whose trust comes from
 * keystores bundled as raw resources, one for the console API and one for the cloud API. The
 * constructor builds both contexts before it initializes the preferences and config singletons, so
 * subclasses can use them when doWork runs. A subclass opens an HttpURLConnection and passes it,
 * with one of the contexts, to configureConnection. That method installs the context's socket
 * factory on HTTPS connections, or the platform default factory when the context could not be
 * built.
 */
package pro.userx.server;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import prefs.UserXPreferences;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import ru.ixviza.drhelp.R;

import pro.userx.UserXConfig;


import userx.JsonSerializer;
import userx.Logger;

public abstract class BaseService extends Worker {

    protected JsonSerializer jsonMapper;

    /**
     * Null until initConsoleSsl succeeds; it stays null after the cutoff time or on any load
     * error, and configureConnection treats null as a request for the default factory.
     */
    protected SSLContext consoleSslContext;

    /**
     * Same lifecycle as consoleSslContext, but filled from the api_cloud resource.
     */
    protected SSLContext cloudSslContext;

    private void initCloudSsl() {
        // The bundled certificates are only used up to this point in time
        if (System.currentTimeMillis() > 1639180800000L) {
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = getApplicationContext().getResources().openRawResource(R.raw.api_cloud);
            KeyStore keyStore;

            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // The keystore is read from the raw resource with a null password, and the trust
            // manager factory below is initialized from exactly these entries.
            keyStore.load(inputStream, null);

            final TrustManagerFactory trustManagerFactory;
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            cloudSslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source leave those parts to the platform
            // defaults; only the trust side is customized.
            cloudSslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        } catch (Exception e) {
            Log.e("BaseService", "Unable to init api_cloud ssl", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initConsoleSsl() {
        // The bundled certificates are only used up to this point in time
        if (System.currentTimeMillis() > 1639180800000L) {
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = getApplicationContext().getResources().openRawResource(R.raw.api_console);
            KeyStore keyStore;

            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(inputStream, null);

            final TrustManagerFactory trustManagerFactory;
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            consoleSslContext = SSLContext.getInstance("TLS");
            consoleSslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        } catch (Exception e) {
            Log.e("BaseService", "Unable to init api_console ssl", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs each time a worker is instantiated, so the raw resources are reread and both contexts
     * rebuilt for every worker.
     */
    public BaseService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        jsonMapper = new JsonSerializer();
        initConsoleSsl();
        initCloudSsl();
        UserXPreferences.init(getApplicationContext());
        UserXConfig.getInstance(getApplicationContext());
    }

    /**
     * Only HTTPS connections are changed, and plain HTTP is left as is. Example: DownloadService
     * passes consoleSslContext; if that is null, the connection keeps the default socket factory
     * and the system trust store.
     */
    public void configureConnection(HttpURLConnection connection, SSLContext sslContext) {
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) connection;
            SSLSocketFactory factory;
            if (sslContext == null) {
                Logger.verbose("SSLContext is null! Using default SSL socket factory");
                factory = HttpsURLConnection.getDefaultSSLSocketFactory();
            } else {
                Logger.verbose("Initialized secured SSL socket factory");
                factory = sslContext.getSocketFactory();
            }
            httpsUrlConnection.setSSLSocketFactory(factory);
        } else {
            Logger.verbose("Using http connection!");
        }
    }
}
