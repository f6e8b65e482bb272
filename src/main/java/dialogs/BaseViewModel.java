/*
 * Base ViewModel that collects Rx subscriptions through addDisposable in a CompositeDisposable
 * created on first use, and clears them all when the ViewModel is cleared.
 */
package dialogs;

import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import providers.LazyInitializers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.LazyKt;

public abstract class BaseViewModel extends ViewModel {
    public final Lazy disposables;

    public BaseViewModel() {
        this.disposables = LazyKt.lazy(LazyInitializers.DISPOSABLE_BAG);
        LazyKt.lazy(LazyInitializers.DEFERRED_VALUE);
    }

    public final void addDisposable(Disposable disposable) {
        ((CompositeDisposable) this.disposables.getValue()).add(disposable);
    }

    @Override
    public final void onCleared() {
        ((CompositeDisposable) this.disposables.getValue()).clear();
    }
}
