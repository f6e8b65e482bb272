package calc.detail;

import com.google.android.gms.internal.measurement.i4_2;

import ads.ImageInfo;

import ha.h_2;
import ha.i_2;
import ha.n_2;

import r9.b_2;

import messages.Toaster;

import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel;

import q9.c_2;

public final class DetailCalcConsumer implements b_2 {
    public final int kind;
    public final DetailCalcViewModel viewModel;

    public DetailCalcConsumer(DetailCalcViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void d(Object obj) {
        switch (kind) {
            case 0:
                handleError((Throwable) obj);
                return;
            case 1:
                i_2 result = (i_2) obj;
                ImageInfo imageInfo = (ImageInfo) (result.a instanceof h_2 ? null : result.a);
                if (imageInfo != null) {
                    int ordinal = imageInfo.type.ordinal();
                    if (ordinal == 1) {
                        viewModel.currentItem = imageInfo;
                        sc.c_2.m(viewModel.imageInfoState, imageInfo);
                    }
                }
                Throwable error = i_2.a(result.a);
                if (error != null) {
                    i4_2.s(viewModel.getClass(), "DetailCalc", error, "loadAds failed");
                    return;
                }
                return;
            case 2:
                handleError((Throwable) obj);
                return;
            case 3:
                handleError((Throwable) obj);
                return;
            case 4:
                n_2 unit = (n_2) obj;
                c_2.n(unit, "it");
                sc.c_2.m(viewModel.favoriteState, viewModel.getCalculator().favorite);
                return;
            default:
                handleError((Throwable) obj);
                return;
        }
    }

    public final void handleError(Throwable th) {
        switch (kind) {
            case 0:
                c_2.n(th, "th");
                i4_2.R(viewModel.getClass(), "DetailCalc", th, "addToRecent failed");
                return;
            case 2:
                c_2.n(th, "th");
                i4_2.R(viewModel.getClass(), "DetailCalc", th, "loadAds failed");
                return;
            case 3:
                c_2.n(th, "th");
                Toaster.showError(viewModel.systemMessageNotifier, th, viewModel.resourceManager.getString(R.string.error_detail_calc_request_rollback), 4);
                i4_2.R(DetailCalcViewModel.class, "DetailCalc", th, "onFavoritesCalcClick failed");
                return;
            default:
                c_2.n(th, "th");
                i4_2.R(viewModel.getClass(), "DetailCalc", th, "calcsChanges failed");
                return;
        }
    }
}
