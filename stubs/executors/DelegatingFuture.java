package executors;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * Stands in for Firebase's DelegatingScheduledFuture (firebase-common concurrent internals,
 * package-private there): a future that its completer sets with the callable's result or failure.
 */
public class DelegatingFuture extends AbstractResolvableFuture<Object> {

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
