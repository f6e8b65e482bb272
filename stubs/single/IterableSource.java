/*
 * RxJava's Observable.fromIterable under the app's renamed name single.IterableSource; flatMap maps
 * each item to a Single (flatMapSingle). kind is the decompiled operator variant and selects
 * nothing.
 */
package single;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IterableSource {
    public final int kind;
    public final Iterable items;

    public IterableSource(int kind, Iterable items) {
        this.kind = kind;
        this.items = items;
    }

    public Observable<Object> flatMap(Function mapper) {
        return Observable.fromIterable((Iterable<Object>) items)
                .flatMapSingle(item -> (SingleSource<Object>) mapper.apply(item));
    }
}
