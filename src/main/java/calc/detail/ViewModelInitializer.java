package calc.detail;

import r9.a_2;

import ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel;
import ru.ixviza.drhelp.presentation.norsanor.NorsaNorViewModel;

import reflection.u_2;

public final class ViewModelInitializer implements a_2 {
    public final int kind;

    public ViewModelInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                u_2[] propertyRefArr = DetailCalcViewModel.calculatorProperties;
                return;
            case 1:
                u_2[] propertyRefArr2 = NorsaNorViewModel.targetTagProperties;
                return;
            default:
                return;
        }
    }
}
