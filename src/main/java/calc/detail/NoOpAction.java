/*
 * Completion action whose run returns without doing anything for every kind, fitting where an
 * RxJava Action must be supplied but completion needs no work.
 */
package calc.detail;

import io.reactivex.rxjava3.functions.Action;

import ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel;
import ru.ixviza.drhelp.presentation.norsanor.NorsaNorViewModel;

public final class NoOpAction implements Action {
    /**
     * Kind is stored but changes nothing, since all three branches of run just return.
     */
    public final int kind;

    public NoOpAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
