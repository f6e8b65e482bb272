package transport;

/**
 * Stands in for Google datatransport's TransportRuntime (not on the classpath): the process-wide runtime and its
 * uploader, which sends the stored events of a context.
 */
public final class TransportHost {
    private static final TransportHost INSTANCE = new TransportHost();

    public Uploader uploader;

    /**
     * Always gives the instance here, whereas datatransport's TransportRuntime.getInstance throws
     * until the runtime is initialized.
     */
    public static TransportHost getInstance() {
        return INSTANCE;
    }

    public interface Uploader {
        void upload(TransportContext context, int attemptNumber);
    }
}
