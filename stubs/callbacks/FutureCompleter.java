package callbacks;

/**
 * Stands in for Firebase common's scheduled-future completer (not on the classpath): holds the future that a
 * callable's result completes.
 */
public final class FutureCompleter {
    public final Object future;

    public FutureCompleter(Object future) {
        this.future = future;
    }
}
