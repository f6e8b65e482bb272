package calc.detail;

import com.google.android.gms.internal.measurement.i4_2;

import r9.a_2;

import ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel;

import screens.Screens;

import reflection.u_2;

import q9.c_2;

public final class DetailCalcRunnable implements a_2 {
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
                u_2[] propertyRefArr = DetailCalcViewModel.calculatorProperties;
                c_2.n(viewModel, "this$0");
                viewModel.router.backTo(Screens.ROOT);
                return;
            default:
                u_2[] propertyRefArr2 = DetailCalcViewModel.calculatorProperties;
                c_2.n(viewModel, "this$0");
                i4_2.o("DetailCalc", "success addToRecent. id = " + viewModel.getCalculator().id, DetailCalcViewModel.class);
                return;
        }
    }
}
