/*
 * Handles errors from favorite add or remove requests on four different screens. Kind picks the
 * view model type, and target is cast to that type on each error. The favorite flag picks the
 * message: add-failed when true, remove-failed when false. Every kind treats the emitted value as
 * a Throwable, shows the message through the screen's systemMessageNotifier and logs a warning
 * under that screen's tag. Kinds 1, 2 and 3 first rebuild the screen's list, so it is redrawn
 * before the message appears.
 */
package calc.detail;

import com.google.android.gms.internal.measurement.AppHelpers;

import dialogs.BaseViewModel;

import messages.Toaster;

import io.reactivex.rxjava3.functions.Consumer;

import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel;
import ru.ixviza.drhelp.presentation.norsanor.NorsaNorViewModel;
import ru.ixviza.drhelp.presentation.favorites.FavoritesViewModel;
import ru.ixviza.drhelp.presentation.search.SearchViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesErrorHandler implements Consumer {
    public final int kind;
    /**
     * Its runtime type must match kind (0 detail, 1 NorsaNor, 2 favorites, any other search). A
     * mismatch shows up only as a ClassCastException when an error arrives.
     */
    public final BaseViewModel target;
    /**
     * Holds the state that was requested, not the previous one: true means an add was attempted.
     */
    public final boolean favorite;

    public FavoritesErrorHandler(BaseViewModel target, boolean favorite, int kind) {
        this.kind = kind;
        this.target = target;
        this.favorite = favorite;
    }

    @Override
    public final void accept(Object value) {
        // All branches do the same thing; the split by kind happens in handleError.
        switch (kind) {
            case 0:
                handleError((Throwable) value);
                return;
            case 1:
                handleError((Throwable) value);
                return;
            case 2:
                handleError((Throwable) value);
                return;
            default:
                handleError((Throwable) value);
                return;
        }
    }

    public final void handleError(Throwable th) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(th, "th");
                // Kind 0 only shows the message and logs; unlike the other kinds it rebuilds
                // nothing.
                Toaster.showError(((DetailCalcViewModel) target).systemMessageNotifier, th, ((DetailCalcViewModel) target).resourceManager.getString(!favorite ? R.string.error_favorites_remove : R.string.error_favorites_add), 4);
                AppHelpers.logWarning(DetailCalcViewModel.class, "DetailCalc", th, "onFavoritesCalcClick failed");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(th, "th");
                NorsaNorViewModel norsaNorViewModel = (NorsaNorViewModel) target;
                norsaNorViewModel.buildTagItems();
                Toaster.showError(norsaNorViewModel.systemMessageNotifier, th, norsaNorViewModel.resourceManager.getString(!favorite ? R.string.error_favorites_remove : R.string.error_favorites_add), 4);
                AppHelpers.logWarning(NorsaNorViewModel.class, "NorsaNor", th, "onFavoritesCalcClick failed");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(th, "th");
                FavoritesViewModel favoritesViewModel = (FavoritesViewModel) target;
                favoritesViewModel.loadFavorites();
                Toaster.showError(favoritesViewModel.systemMessageNotifier, th, favoritesViewModel.resourceManager.getString(!favorite ? R.string.error_favorites_remove : R.string.error_favorites_add), 4);
                AppHelpers.logWarning(FavoritesViewModel.class, "Favorites", th, "onFavoritesCalcClick failed");
                return;
            default:
                Intrinsics.checkNotNullParameter(th, "th");
                SearchViewModel searchViewModel = (SearchViewModel) target;
                searchViewModel.rebuildItems();
                Toaster.showError(searchViewModel.systemMessageNotifier, th, searchViewModel.resourceManager.getString(!favorite ? R.string.error_favorites_remove : R.string.error_favorites_add), 4);
                AppHelpers.logWarning(SearchViewModel.class, "Search", th, "onFavoritesCalcClick failed");
                return;
        }
    }

    /**
     * Shortcut for the detail screen. It fixes kind at 0 and takes the flag first, the reverse of
     * the general constructor's argument order.
     */
    public FavoritesErrorHandler(boolean favorite, DetailCalcViewModel target) {
        this.kind = 0;
        this.favorite = favorite;
        this.target = target;
    }
}
