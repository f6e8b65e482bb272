/*
 * RxJava's LambdaObserver under the app's renamed name observer.SingleCallbacks: an observer with
 * an item consumer and an error consumer (the view models subscribe their callbacks with it). It
 * hands every call on to a LambdaObserver (a final class).
 */
package observer;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SingleCallbacks implements Observer<Object>, Disposable {
    private final LambdaObserver<Object> observer;

    public SingleCallbacks(Consumer onNext, Consumer onError) {
        this.observer = new LambdaObserver<Object>(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onNext(Object value) {
        observer.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        observer.onError(error);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

    @Override
    public void dispose() {
        observer.dispose();
    }

    @Override
    public boolean isDisposed() {
        return observer.isDisposed();
    }
}
