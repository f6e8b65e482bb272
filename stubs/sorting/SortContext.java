// AndroidX concurrent-futures' AbstractResolvableFuture under the name app.reflect.Instantiator's compare methods
// take (its AtomicHelper's casWaiters/casListeners/casValue): the real class, extended under this name.
package sorting;

import androidx.concurrent.futures.AbstractResolvableFuture;

public abstract class SortContext<V> extends AbstractResolvableFuture<V> {
}
