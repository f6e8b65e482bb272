package transport;

/**
 * Stands in for Google datatransport's TransportImpl (not on the classpath): the context its events are sent in.
 */
public final class DefaultTransport {
    public final TransportContext context;

    public DefaultTransport(TransportContext context) {
        this.context = context;
    }
}
