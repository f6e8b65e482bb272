package ssl;

/**
 * Only the first class reaches the superclass; sslSocketFactoryClass and paramClass are accepted but
 * not used.
 */
public final class StandardAndroidSocketAdapter extends ReflectiveTlsAdapter {
    public StandardAndroidSocketAdapter(Class sslSocketClass, Class sslSocketFactoryClass, Class paramClass) {
        super(sslSocketClass);
    }
}
