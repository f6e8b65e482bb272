/*
 * RxJava's CallbackCompletableObserver under the app's renamed name observer.CompletableCallbacks,
 * whose arguments come in the order (onComplete, onError). It hands every call on to a
 * CallbackCompletableObserver (a final class).
 */
package observer;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CompletableCallbacks implements CompletableObserver, Disposable {
    private final CallbackCompletableObserver observer;

    public CompletableCallbacks(Action onComplete, Consumer onError) {
        this.observer = new CallbackCompletableObserver(onError, onComplete);
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

    @Override
    public void onError(Throwable error) {
        observer.onError(error);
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
