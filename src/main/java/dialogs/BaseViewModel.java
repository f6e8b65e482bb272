package dialogs;

import androidx.lifecycle.ViewModel;

import holders.LazyValue;
import providers.LazyInitializers;
import reactive.DisposableBag;
import reactive.DisposableItem;
import util.CloseableUtils;

/**
 * Base view model whose DisposableBag is created lazily on first use and cleared in onCleared.
 */
public abstract class BaseViewModel extends ViewModel {
    public final LazyValue disposables;

    public BaseViewModel() {
        this.disposables = CloseableUtils.lazy(LazyInitializers.DISPOSABLE_BAG);
        // The result of this lazy holder is not stored.
        CloseableUtils.lazy(LazyInitializers.DEFERRED_VALUE);
    }

    public final void addDisposable(DisposableItem disposable) {
        ((DisposableBag) this.disposables.getValue()).add(disposable);
    }

    @Override
    public final void onCleared() {
        ((DisposableBag) this.disposables.getValue()).clear();
    }
}
