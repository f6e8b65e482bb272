package roomflow;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Stands in for room-rxjava3's RxRoom.createObservable mapper (not on Maven Central): every table
 * change signal is mapped to the same query Maybe, which runs the query again.
 */
public final class MaybeMapper implements Function<Object, MaybeSource<Object>> {
    public final Maybe<Object> maybe;

    public MaybeMapper(Maybe<Object> maybe) {
        this.maybe = maybe;
    }

    @Override
    public MaybeSource<Object> apply(Object signal) {
        return maybe;
    }
}
