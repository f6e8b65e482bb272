package components;

/**
 * Stands in for Firebase components' OptionalProvider (not on the classpath): a provider whose delegate is set once;
 * the pending handler is told when it is.
 */
public final class LazyProvider {
    public static final Object EMPTY = new Object();

    public volatile Object delegate = EMPTY;
    public DeferredHandler handler;

    public LazyProvider(DeferredHandler handler) {
        this.handler = handler;
    }

    public interface DeferredHandler {
        void handle(Object provider);
    }
}
