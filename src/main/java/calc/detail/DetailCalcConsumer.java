/*
 * Receives values from RxJava streams of the calculator detail view model, with kind choosing how
 * each value is read. Kinds 0, 2, 3 and any above 4 treat it as a Throwable and pass it to
 * handleError. Kind 1 treats it as banner ImageInfo, and kind 4 refreshes the favorite state.
 * handleError switches on the same kind to pick a log message, and for kind 3 it also shows an
 * error message.
 */
package calc.detail;

import com.google.android.gms.internal.measurement.AppHelpers;

import model.ImageInfo;

import io.reactivex.rxjava3.functions.Consumer;

import messages.Toaster;

import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class DetailCalcConsumer implements Consumer {
    public final int kind;
    public final DetailCalcViewModel viewModel;

    public DetailCalcConsumer(DetailCalcViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                handleError((Throwable) value);
                return;
            case 1:
                ImageInfo imageInfo = (ImageInfo) value;
                // A null ImageInfo is ignored, and only an adsType whose ordinal is 1 is stored;
                // any other ad type leaves the banner and imageInfoState unchanged.
                if (imageInfo != null) {
                    int ordinal = imageInfo.adsType.ordinal();
                    if (ordinal == 1) {
                        // The banner is stored before imageInfoState is set, so observers reacting
                        // to the new state, and later banner clicks, find it through getBanner.
                        viewModel.setBanner(imageInfo);
                        viewModel.imageInfoState.setValue(imageInfo);
                    }
                }
                return;
            case 2:
                handleError((Throwable) value);
                return;
            case 3:
                handleError((Throwable) value);
                return;
            case 4:
                // The emitted value is only checked for null; the new favorite flag is read from
                // the calculator held by the view model, not from the value.
                Intrinsics.checkNotNullParameter(value, "it");
                viewModel.favoriteState.setValue(viewModel.getCalculator().isFavorite);
                return;
            default:
                handleError((Throwable) value);
                return;
        }
    }

    /**
     * Kinds 1 and 4 never reach here from accept, so if called directly they would take the
     * default branch.
     */
    public final void handleError(Throwable th) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(th, "th");
                AppHelpers.logError(viewModel.getClass(), "DetailCalc", th, "addToRecent failed");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(th, "th");
                AppHelpers.logError(viewModel.getClass(), "DetailCalc", th, "loadAds failed");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(th, "th");
                // Kind 3 is the only case that shows a message to the user as well as logging. It
                // uses the rollback error string and logs under DetailCalcViewModel.class rather
                // than the runtime class.
                Toaster.showError(viewModel.systemMessageNotifier, th, viewModel.resourceManager.getString(R.string.error_detail_calc_request_rollback), 4);
                AppHelpers.logError(DetailCalcViewModel.class, "DetailCalc", th, "onFavoritesCalcClick failed");
                return;
            default:
                Intrinsics.checkNotNullParameter(th, "th");
                AppHelpers.logError(viewModel.getClass(), "DetailCalc", th, "calcsChanges failed");
                return;
        }
    }
}
