/*
 * RxJava completion action for the calculator detail view model: kind 0 returns the router to the
 * root screen, and any other kind writes a debug log line with the current calculator id.
 */
package calc.detail;

import com.google.android.gms.internal.measurement.AppHelpers;

import io.reactivex.rxjava3.functions.Action;

import ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel;

import navigation.Screens;

import kotlin.jvm.internal.Intrinsics;

public final class DetailCalcRunnable implements Action {
    public final int kind;
    public final DetailCalcViewModel viewModel;

    public DetailCalcRunnable(DetailCalcViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.router.backTo(Screens.ROOT);
                return;
            default:
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The calculator is read at run time, so the logged id is whatever the view model
                // holds when the action completes.
                AppHelpers.logDebug("DetailCalc", "success addToRecent. id = " + viewModel.getCalculator().id, DetailCalcViewModel.class);
                return;
        }
    }
}
